package unnamed;

/** Reports sessions to the data source it was built with. */
public final class SessionReporter {
    public final DataSource dataSource;

    public SessionReporter(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
