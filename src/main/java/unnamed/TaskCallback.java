/*
 * Implements one Function1 that serves five kinds of callback, chosen by kind, through five fields
 * typed Object that invoke casts back to the types its kind expects. Kinds 0 and 2 run a
 * PartnerTask on the PartnerConnection's executor, and kind 1 logs an App Check token result and
 * then runs a callback at most once. Kind 3 runs a PartnerTask on MoreFragment's executor, and any
 * other kind dispatches a ScheduleTask on HomeFragment's background executor. Each constructor
 * must put every object in the field its kind reads, or invoke throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class TaskCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object tag;
    public final Object extra;
    public final Object view;
    public final Object callback;

    /**
     * Builds a kind 2 callback; permission and code go to tag and extra, which case 2 passes last
     * to PartnerTask.
     */
    public TaskCallback(PartnerConnection firestoreHolder, DialogText dialog, RunOnceAction action, String permission, String code) {
        this.kind = 2;
        this.target = firestoreHolder;
        this.view = dialog;
        this.callback = action;
        this.tag = permission;
        this.extra = code;
    }

    /**
     * arg0 is an AppCheckToken for kind 1 and a String for every other kind. Every path returns
     * kotlin.Unit.INSTANCE, including when work is not dispatched.
     */
    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: {
                PartnerConnection firestoreHolder = (PartnerConnection) this.target;
                String message = (String) this.extra;
                String title = (String) this.view;
                Function0 callback = (Function0) this.callback;
                String url = (String) arg0;
                // Case 0 reads message from extra and title from view; arg0 becomes the url, and
                // tag is passed between the url and message.
                firestoreHolder.executor.execute(new PartnerTask(firestoreHolder, url, (String) this.tag, message, title, callback, 0));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String id = (String) this.tag;
                Ref.BooleanRef loadFlag = (Ref.BooleanRef) this.extra;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.view;
                Function0 callback = (Function0) this.callback;
                PartnerConnection firestoreHolder = (PartnerConnection) this.target;
                AppCheckToken tokenResult = (AppCheckToken) arg0;
                // A null token throws NullPointerException before anything is logged.
                tokenResult.getClass();
                if (tokenResult.success) {
                    DiagnosticLogger diagnosticLogger = DiagnosticLogger.INSTANCE;
                    // fromCache picks the wording; e.g. a fresh token with id "sync" logs "App
                    // verification refreshed before sync".
                    String str2 = tokenResult.fromCache ?
                            "App verification already ready before ".concat(id) :
                            "App verification refreshed before ".concat(id);
                    diagnosticLogger.info("AppCheck", str2);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(id);
                    sb.append(" app verification refresh failed: ");
                    String message = tokenResult.message;
                    // When StringUtils.isEmpty reports the message empty, the report ends with
                    // "unknown error" instead.
                    if (StringUtils.isEmpty(message))
                        message = "unknown error";
                    sb.append(message);
                    DiagnosticLogger.report("AppCheck",
                            sb.toString());
                }
                // Run the callback only once and cancel the pending timeout
                if (!loadFlag.element) {
                    // The flag is set before the callback runs, so any later invocation sharing
                    // this loadFlag skips the block.
                    loadFlag.element = true;
                    Object obj2 = objectRef.element;
                    if (obj2 != null) {
                        // Removes any pending post of the Runnable held in objectRef from
                        // mainHandler, so it cannot run after the callback has.
                        firestoreHolder.mainHandler.removeCallbacks((Runnable) obj2);
                    }
                    callback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                PartnerConnection firestoreHolder = (PartnerConnection) this.target;
                DialogText firestoreTextPreferenceDialog = (DialogText) this.view;
                String str3 = (String) arg0;
                // Unlike case 0, this PartnerTask takes the dialog and the RunOnceAction, then
                // permission and code.
                firestoreHolder.executor.execute(new PartnerTask(firestoreHolder, str3, firestoreTextPreferenceDialog, (RunOnceAction) this.callback, (String) this.tag, (String) this.extra));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                Context context = (Context) this.tag;
                TextView textView = (TextView) this.extra;
                ProgressBar progressBar = (ProgressBar) this.view;
                TextView textView2 = (TextView) this.callback;
                String str4 = (String) arg0;
                int i = MoreFragment.DEFAULT_FLAGS;
                moreFragment.executor.execute(new PartnerTask(context, str4, moreFragment, textView, progressBar, textView2, 4));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                Context context = (Context) this.tag;
                TextView textView3 = (TextView) this.extra;
                ProgressBar progressBar2 = (ProgressBar) this.view;
                TextView textView4 = (TextView) this.callback;
                String str5 = (String) arg0;
                int i = HomeFragment.DEFAULT_INDEX;
                // A null string throws NullPointerException here, before the fragment state is
                // checked.
                str5.getClass();
                ScheduleTask scheduleTask = new ScheduleTask(context, str5, homeFragment, textView3, progressBar2, textView4, 1);
                // Only dispatch while the fragment is alive and its executor still accepts work
                if (homeFragment.destroyed || homeFragment.backgroundExecutor.isShutdown() || homeFragment.backgroundExecutor.isTerminated()) {
                    // Every path that hands no task to the executor sets ringRequestPending to
                    // false.
                    homeFragment.ringRequestPending = false;
                } else {
                    try {
                        ExecutorService executorService = homeFragment.backgroundExecutor;
                        DispatchRunnable2 runnable2 = new DispatchRunnable2(3, homeFragment, scheduleTask);
                        executorService.execute(runnable2);
                    } catch (RejectedExecutionException e) {
                        homeFragment.ringRequestPending = false;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores obj through obj5 in target, tag, extra, view and callback, in that order, with i as
     * kind; the caller must match the field layout that invoke reads for that kind.
     */
    public TaskCallback(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.target = obj;
        this.tag = obj2;
        this.extra = obj3;
        this.view = obj4;
        this.callback = obj5;
    }

    /**
     * Kind 1 constructor: the AppCheckToken arrives later as invoke's argument.
     */
    public TaskCallback(String str, Ref.BooleanRef loadFlag, Ref.ObjectRef objectRef, Function0 callback, PartnerConnection firestoreHolder) {
        this.kind = 1;
        this.tag = str;
        this.extra = loadFlag;
        this.view = objectRef;
        this.callback = callback;
        this.target = firestoreHolder;
    }
}
