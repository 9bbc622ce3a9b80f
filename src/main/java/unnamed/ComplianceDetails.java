package unnamed;

/** Compliance data a LogEvent may carry. */
public interface ComplianceDetails {
}
