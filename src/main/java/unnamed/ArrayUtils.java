package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayDeque;

/** Window, vector-path and work-cancelling helpers. */
public final class ArrayUtils {
    // The content draws behind transparent system bars; insets listeners pad it.
    public static void setEdgeToEdge(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    // Two paths can morph into each other when their segments match in number, letter and count.
    public static boolean sameShape(PathSegment[] a, PathSegment[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i].type != b[i].type || a[i].params.length != b[i].params.length) {
                return false;
            }
        }
        return true;
    }

    // A deep copy: each segment gets its own numbers.
    public static PathSegment[] copy(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i].type, source[i].params.clone());
        }
        return copy;
    }

    /**
     * Cancels work id and every work that depends on it (run inside the work database's
     * transaction): finished work keeps its state, running work is stopped, schedulers drop it.
     */
    public static void cancelWork(WorkManagerImpl workManager, String id) {
        WorkDatabase database = workManager.getWorkDatabase();
        ArrayDeque<String> ids = new ArrayDeque<>();
        ids.add(id);
        while (!ids.isEmpty()) {
            String current = ids.remove();
            WorkInfo.State state = database.workSpecDao().getState(current);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                database.workSpecDao().setCancelledState(current);
            }
            ids.addAll(database.dependencyDao().getDependentWorkIds(current));
        }
        // 1 is WorkInfo.STOP_REASON_CANCELLED_BY_APP.
        workManager.getProcessor().stopAndCancelWork(id, 1);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(id);
        }
    }
}
