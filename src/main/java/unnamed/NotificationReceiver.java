package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.NotificationInboxActivity;

/** Redraws the open inbox (kind 2) when NotificationStore announces a change. */
public final class NotificationReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public NotificationReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NotificationInboxActivity) owner).refreshList();
    }
}
