package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The app-usage repository: usage of the partner's apps from the server, and the request that asks
 * the partner's phone to upload fresh usage. Work runs one task at a time off the main thread, each
 * with a fresh ID token. Also holds the shared set of allowed names (ResponseMapper2 4 tests membership).
 */
public final class AllowedSet {
    public static final Set<String> values = new LinkedHashSet<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));

    public final BackendApi api;

    public AllowedSet(Context context) {
        this.api = new BackendApi(context.getApplicationContext());
    }

    /** Runs task with the signed-in user's ID token ("" when none can be had; the server then refuses). */
    public static void enqueue(Function task) {
        executor.execute(() -> task.invoke(idToken()));
    }

    /** Blocks up to 15 s for the current user's ID token; "" without a user or on failure. */
    public static String idToken() {
        FirebaseUser user = AuthTokenUtils.getAuth().getCurrentUser();
        if (user == null) {
            return "";
        }
        try {
            String token = Tasks.await(user.getIdToken(false), 15L, TimeUnit.SECONDS).getToken();
            return token == null ? "" : token;
        } catch (Exception e) {
            return "";
        }
    }

    /** The partner's app usage within the last hours, from dayStart; the value is PartnerAppData. */
    public Result2 fetchUsage(String token, int hours, long dayStart) {
        return api.send("/api/apps/usage?owner=partner&hours=" + hours + "&since=" + dayStart, "GET", token, null,
                new ResponseMapper(api, 2));
    }

    /** Asks the partner's phone to upload its usage of the last days. */
    public Result2 requestUsage(String token, int days) {
        return api.send("/api/apps/usage/request", "POST", token, BackendApi.json("days", days), json -> json);
    }
}
