/*
 * Schedules and cancels exact alarms that start SystemAlarmService with an ACTION_DELAY_MET intent
 * carrying a work id. scheduleAlarm looks up a stored system id for the work id. If one exists, it
 * cancels any alarm under that id and arms a new one with the same id. If none exists, it
 * allocates an id in a database transaction, stores the mapping and arms the alarm under the new
 * id. cancelAlarm rebuilds the same intent and request code so that the PendingIntent lookup
 * matches the one that was scheduled.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfoKt;
import androidx.work.impl.model.WorkGenerationalId;

public abstract class AlarmHelper {

    public static final String TAG = Logger2.tagWithPrefix("Alarms");

    /**
     * The request code i and the intent's action, component and work id must equal those used when
     * scheduling, or getService finds no matching PendingIntent and nothing is cancelled. A null
     * PendingIntent or a missing AlarmManager makes the call a no-op.
     */
    public static void cancelAlarm(Context context, WorkGenerationalId workGenerationalId, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        AlarmCommandIntents.putWorkId(intent, workGenerationalId);
        PendingIntent service = PendingIntent.getService(context, i, intent, 603979776);
        if (service != null && alarmManager != null) {
            Logger2 logger = Logger2.get();
            String str = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("Cancelling existing alarm with (workSpecId, systemId) (" + workGenerationalId + ", " + i + ")");
            logger.debug(str, sb.toString());
            alarmManager.cancel(service);
        }
    }

    public static void scheduleAlarm(Context context, final WorkDatabase workDatabase, WorkGenerationalId workGenerationalId, long j) {
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workGenerationalId);
        if (systemIdInfo != null) {
            // Clears any alarm already armed under the stored id before arming it again for
            // trigger time j.
            cancelAlarm(context, workGenerationalId, systemIdInfo.systemId);
            int systemId = systemIdInfo.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, SystemAlarmService.class);
            intent.setAction("ACTION_DELAY_MET");
            AlarmCommandIntents.putWorkId(intent, workGenerationalId);
            PendingIntent service = PendingIntent.getService(context, systemId, intent, 201326592);
            if (alarmManager != null) {
                alarmManager.setExact(0, j, service);
            }
            return;
        }
        // The new id comes from the allocator run inside a transaction by TransactionTask mode 2.
        // Its result comes back boxed as a Number.
        AlarmIdAllocator idAllocator = new AlarmIdAllocator(workDatabase, 0);
        Object runInTransaction = workDatabase.runInTransaction(new TransactionTask(idAllocator, 2));
        // The mapping is stored before the alarm is armed, so a later call for the same work id
        // takes the reuse branch above.
        systemIdInfoDao.insertSystemIdInfo(SystemIdInfoKt.systemIdInfo(workGenerationalId, ((Number) runInTransaction).intValue()));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        AlarmCommandIntents.putWorkId(intent, workGenerationalId);
        // The allocated id doubles as the PendingIntent request code, which is what cancelAlarm
        // later matches against.
        PendingIntent service = PendingIntent.getService(context, ((Number) runInTransaction).intValue(), intent, 201326592);
        if (alarmManager != null) {
            alarmManager.setExact(0, j, service);
        }
    }
}
