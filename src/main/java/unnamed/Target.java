package unnamed;

/** What a RequestKey addresses. */
public interface Target {
}
