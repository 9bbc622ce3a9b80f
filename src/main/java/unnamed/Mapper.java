package unnamed;

/** Mapping options that NodeWrapper carries beside its codec. */
public interface Mapper {
}
