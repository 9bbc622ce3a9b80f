/*
 * Stores the captured values of several deferred actions in six untyped slots and casts them back
 * by mode when invoked. Mode 0 writes the partner's name to the database and hands the write to
 * awaitTaskWithTimeout. Mode 1 fetches partner data through BackendApi and posts the result to the
 * fragment's main handler. Any other mode checks the chosen RuleType and saves the matching rules
 * for the listed items. Every path returns kotlin.Unit except the unreachable rule branch, which
 * returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

/** Runs one of several deferred actions; {@code mode} selects which one. */
public final class ScheduleTask implements Function0 {
    /**
     * 0 selects the partner-name write and 1 the fetch; every other value runs the rule branch.
     */
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    /**
     * Mode 0 only. The Function0 goes into arg5 and the partner id into arg4, matching how invoke
     * reads them back.
     */
    public ScheduleTask(PartnerConnection arg1, String arg2, String arg3, Function0 arg5, String arg4, DialogText arg6) {
        this.mode = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg4 = arg4;
        this.arg6 = arg6;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                final PartnerConnection partnerConnection = (PartnerConnection)arg1;
                final String myId = (String)arg2;
                final String partnerName = (String)arg3;
                final Function0 onComplete = (Function0)arg5;
                final String partnerId = (String)arg4;
                final DialogText refreshRequest = (DialogText)arg6;
                // Writes partnerName under users, then myId, then partnerName. The Task is
                // returned at once, and waiting for it is left to the next call.
                final Task task = partnerConnection.database.getReference("users").child(myId).child("partnerName").setValue(partnerName);
                // Passes the label, the task, the completion callback, true and 45000L, plus a
                // ConnectionCallback in its mode 2 that carries the partner id, the name and the
                // refresh request.
                partnerConnection.awaitTaskWithTimeout("save partner name", task, onComplete, true, 45000L, new ConnectionCallback(partnerConnection, partnerId, partnerName, refreshRequest, 2));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Context context = (Context)arg1;
                final String myId2 = (String)arg2;
                final HomeFragment fragment = (HomeFragment)arg3;
                final TextView textView = (TextView)arg4;
                final ProgressBar progressBar = (ProgressBar)arg5;
                final TextView textView2 = (TextView)arg6;
                final int defaultIndex = HomeFragment.DEFAULT_INDEX;
                // requireNonNull makes a null context fail at once with a NullPointerException.
                final BackendApi api = new BackendApi(Objects.requireNonNull(context));
                final PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // fetch returns its Result2 directly, so this call holds the thread running invoke
                // until it finishes.
                final Result2 result = api.fetch(myId2, PrefsHelper.getRingtoneId(context));
                // The views are touched only inside the PartnerTask posted to mainHandler, not on
                // the thread that ran fetch.
                fragment.mainHandler.post(new PartnerTask(fragment, textView, result, progressBar, textView2, context, 6));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Ref.ObjectRef modeRef = (Ref.ObjectRef)arg1;
                final PartnerAppsFragment fragment = (PartnerAppsFragment)arg2;
                final List<String> list = (List<String>)arg3;
                final Ref.IntRef limitRef = (Ref.IntRef)arg4;
                final Ref.IntRef startRef = (Ref.IntRef)arg5;
                final Ref.IntRef endRef = (Ref.IntRef)arg6;
                final int zeroValue = PartnerAppsFragment.ZERO_VALUE;
                // the last argument of applyBlockRule is the bit mask of parameters left at their defaults
                switch (((RuleType)modeRef.element).ordinal()) {
                    // Ordinal 3 saves the rule with blocking turned off and type none, and it
                    // needs no input check.
                    case 3: {
                        fragment.dismissSheet(true);
                        PartnerAppsFragment.saveRules(fragment, list, false, "none", 0, 0, 0, 120);
                        break;
                    }
                    case 2: {
                        // Equal start and end times are refused with a toast. The break skips
                        // dismissSheet, so the sheet stays open.
                        if (startRef.element == endRef.element) {
                            Toast.makeText(fragment.requireActivity(), "Select different start and end times.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        fragment.dismissSheet(true);
                        // Start and end are passed on as chosen, with no range check here.
                        PartnerAppsFragment.saveRules(fragment, list, true, "schedule", 0, startRef.element, endRef.element, 72);
                        break;
                    }
                    case 1: {
                        // A limit of zero or less is refused, and the sheet stays open for another
                        // choice.
                        if (limitRef.element <= 0) {
                            Toast.makeText(fragment.requireActivity(), "Select at least 1 minute for the daily limit.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        fragment.dismissSheet(true);
                        // The limit passes through Objects2.clamp with bounds 1 and 1440 before it
                        // is saved.
                        PartnerAppsFragment.saveRules(fragment, list, true, "daily_limit", Objects2.clamp(limitRef.element, 1, 1440), 0, 0, 112);
                        break;
                    }
                    case 0: {
                        fragment.dismissSheet(true);
                        PartnerAppsFragment.saveRules(fragment, list, true, "block_now", 0, 0, 0, 120);
                        break;
                    }
                    default: {
                        // Any other RuleType ordinal is treated as impossible; this is the only
                        // path that returns null instead of Unit.
                        Assert.unreachable();
                        return null;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor used for every mode but 0. It stores the slots in declaration order,
     * unlike the mode 0 constructor.
     */
    public ScheduleTask(final Object arg1, final Object arg2, final Object arg3, final Object arg4, final Object arg5, final Object arg6, final int mode) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }
}
