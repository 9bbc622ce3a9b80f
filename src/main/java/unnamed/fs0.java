package unnamed;

/**
 * A completion node of a job (qe): told once the job completes, with its failure or null. Java
 * can't extend kotlinx's own JobNode (its invoke clashes with Function1's), so the role is here.
 */
public abstract class fs0 {
    // Whether the node is told already when the job starts cancelling.
    public abstract boolean j();

    public abstract void k(Throwable cause);
}
