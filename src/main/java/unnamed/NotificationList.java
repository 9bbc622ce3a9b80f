package unnamed;

import java.util.ArrayList;

/** A list being built (kotlin's buildList builder): ListUtils.createListBuilder makes one, ListUtils.build seals it. */
public final class NotificationList extends ArrayList<Object> {
}
