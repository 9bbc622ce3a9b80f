package unnamed;

/** A locale list behind rw0; rw0 reads only its equals, hashCode and toString. */
public interface tw0 {
}
