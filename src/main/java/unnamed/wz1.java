package unnamed;

/** The shared answer of i11.o that carries nothing. */
public final class wz1 implements h11 {
    public static final wz1 b = new wz1();
}
