package unnamed;

/** What su0.d runs. */
public interface zu0 {
    void j();
}
