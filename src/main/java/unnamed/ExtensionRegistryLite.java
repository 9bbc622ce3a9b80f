package unnamed;

/** Extensions a parse may resolve; the lite messages here declare none, so it holds nothing. */
public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite DEFAULT = new ExtensionRegistryLite();
}
