package unnamed;

/** The code an event is recorded under: its own number. */
public final class EventMapper {
    public static int map(int event) {
        return event;
    }
}
