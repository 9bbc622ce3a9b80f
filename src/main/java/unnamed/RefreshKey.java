package unnamed;

/** What a RefreshCoordinator refreshes, by name. */
public final class RefreshKey {
    public final String name;

    public RefreshKey(String name) {
        this.name = name;
    }
}
