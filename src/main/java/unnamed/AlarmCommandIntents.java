package unnamed;

import android.content.Intent;

import androidx.work.impl.model.WorkGenerationalId;

/** WorkManager's system-alarm command intents: the extras that name the work they act on. */
public final class AlarmCommandIntents {
    // The keys WorkManager's CommandHandler reads the work id back from.
    public static Intent putWorkId(Intent intent, WorkGenerationalId id) {
        intent.putExtra("KEY_WORKSPEC_ID", id.getWorkSpecId());
        intent.putExtra("KEY_WORKSPEC_GENERATION", id.getGeneration());
        return intent;
    }
}
