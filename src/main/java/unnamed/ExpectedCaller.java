package unnamed;

/** The class name that EnvironmentDetector's stack probe compares the reported caller with. */
public final class ExpectedCaller {
}
