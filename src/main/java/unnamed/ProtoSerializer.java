package unnamed;

/** A schema's extension part; the lite messages here declare no extensions. */
public final class ProtoSerializer {
}
