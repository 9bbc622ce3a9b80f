package unnamed;

/** What a query orders children by: ValueIndex, KeyIndex, PathIndex or DefaultIndex (priority). */
public interface IndexNode {
}
