package unnamed;

/** One command of a vector path's data: its letter and its numbers. */
public final class PathSegment {
    public char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }
}
