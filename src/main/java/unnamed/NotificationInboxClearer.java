/*
 * Runs one of two inbox actions against the activity's Context and always returns Unit.INSTANCE.
 * Index 0 goes through NotificationStore: it loads the list, copies each item with
 * NotificationItem.copyOf, saves the copies and sends the change notice. Any other index removes
 * the items key from the inbox preferences directly and broadcasts the inbox-changed action
 * itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.NotificationInboxActivity;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;

/**
 * Function0 bound to the inbox activity. Index 0 rewrites every stored item; any other index wipes
 * the stored list.
 */
public final class NotificationInboxClearer implements Function0 {
    public final int index;
    public final NotificationInboxActivity activity;

    public NotificationInboxClearer(NotificationInboxActivity notificationInboxActivity, int i) {
        this.index = i;
        this.activity = notificationInboxActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Context notificationInboxActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = NotificationInboxActivity.NONE;
                NotificationList o = NotificationStore.load(notificationInboxActivity);
                // Capacity is a hint from CollectionUtils with 10 as the default. Items are
                // appended in iteration order, so the saved list keeps the loaded order.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(o, 10));
                ListIterator<NotificationItem> listIterator = o.listIterator(0);
                while (((ListItr) listIterator).hasNext()) {
                    arrayList.add(NotificationItem.copyOf(listIterator.next()));
                }
                NotificationStore.save(notificationInboxActivity, arrayList);
                NotificationStore.notifyChanged(notificationInboxActivity);
                return unit;
            default:
                int i3 = NotificationInboxActivity.NONE;
                // apply updates the in-memory preferences at once but writes to disk
                // asynchronously, so the broadcast below may go out before the disk write
                // finishes.
                notificationInboxActivity.getApplicationContext().getSharedPreferences("honeypair_notification_inbox", 0).edit().remove("items").apply();
                // setPackage limits delivery to receivers in this app's own package.
                notificationInboxActivity.sendBroadcast(new Intent("com.dallerio.honeypair.NOTIFICATION_INBOX_CHANGED").setPackage(notificationInboxActivity.getPackageName()));
                return unit;
        }
    }
}
