/*
 * Fixed set of three named diagnostic sources.
 */
package unnamed;

public enum DiagnosticsSource {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
