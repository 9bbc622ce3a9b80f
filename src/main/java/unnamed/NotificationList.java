package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * A list being built (kotlin's buildList builder): ListUtils.createListBuilder makes one, ListUtils.build seals it.
 * The inbox reads NotificationStore's items through it; its iterators are the read-only ListItr.
 */
public final class NotificationList<E> extends ArrayList<E> {
    @Override
    public ListIterator<E> listIterator(int index) {
        return new ListItr(this, index);
    }
}
