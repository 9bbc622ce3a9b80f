package unnamed;

/** The kinds of app-block rule the rule editor offers (ScheduleTask 2 calls it RestrictionMode). */
public enum RuleType {
    BLOCK_NOW, DAILY_LIMIT, SCHEDULE, NONE
}
