package unnamed;

/** A %t date/time conversion by its suffix character (H, M, S, Y, d, ...). */
public final class Conversion {
    public final char symbol;

    public Conversion(char symbol) {
        this.symbol = symbol;
    }
}
