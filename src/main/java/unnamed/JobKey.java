package unnamed;

/** Priority of a transport event; SchedulerConfig keys its per-priority values by it. */
public interface JobKey {
}
