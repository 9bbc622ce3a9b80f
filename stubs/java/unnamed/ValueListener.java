package unnamed;

/** Stand-in for the Realtime Database's value listener: the node's value on attach and on each change. */
public interface ValueListener {
    void onDataChange(DbSnapshot snapshot);

    void onCancelled(DbError error);
}
