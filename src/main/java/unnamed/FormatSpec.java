package unnamed;

/** The flags, width and precision of a printf placeholder; -1 marks an absent width or precision. */
public final class FormatSpec {
    public final String flags;
    public final int width;
    public final int precision;
    public final boolean uppercase;

    public FormatSpec(String flags, int width, int precision, boolean uppercase) {
        this.flags = flags;
        this.width = width;
        this.precision = precision;
        this.uppercase = uppercase;
    }

    /** Appends flags, width and precision as printf writes them after '%'. */
    public void appendFlags(StringBuilder out) {
        out.append(this.flags);
        if (this.width >= 0) {
            out.append(this.width);
        }
        if (this.precision >= 0) {
            out.append('.').append(this.precision);
        }
    }

    public boolean isUppercase() {
        return this.uppercase;
    }
}
