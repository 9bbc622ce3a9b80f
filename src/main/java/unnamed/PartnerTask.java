/*
 * Runnable that carries six untyped slots and a kind that selects what run does with them, so one
 * class serves several steps that post their results to a main-thread Handler. Kinds 0 and 1 call
 * the session store for a partner connect or lookup and post a follow-up task of kind 2 or 3 to
 * the connection's main handler. That follow-up saves the profile to preferences, updates the
 * connect view and ends the flow through onDone. Kind 4 starts a ring through BackendApi and posts
 * kind 5, which updates the ring controls on MoreFragment; kind 6 does the same for HomeFragment,
 * and any other kind sets up a number picker.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Objects;

public final class PartnerTask implements Runnable {
    /**
     * Selects the branch in run; the meaning and runtime type of the six Object slots below depend
     * entirely on it, and a mismatched cast throws ClassCastException.
     */
    public final int kind;
    public final Object context;
    public final Object target;
    public final Object name;
    public final Object message;
    public final Object result;
    public final Object callback;

    /**
     * General constructor taking the slots plus an explicit kind; it is used here to build the
     * kind 5 follow-up, while the typed constructors below fix kinds 1, 2 and 3.
     */
    public PartnerTask(Object target, Object name, Object message, Object result, Object context, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.message = message;
        this.result = result;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Slots are copied to locals once; each case then casts them to the types its producer
        // stored.
        int kind = this.kind;
        Object callbackValue = this.callback;
        Object contextValue = this.context;
        Object resultValue = this.result;
        Object messageValue = this.message;
        Object nameValue = this.name;
        Object targetValue = this.target;
        switch (kind) {
            case 0: {
                PartnerConnection connection = (PartnerConnection) targetValue;
                String userId = (String) nameValue;
                String displayName = (String) messageValue;
                String partnerId = (String) resultValue;
                String partnerName = (String) contextValue;
                Function0 onDone = (Function0) callbackValue;
                // Slots: target is the connection, name the user id, message the display name,
                // result the partner id, context the partner name and callback onDone. The connect
                // result and the three strings are then handed to a kind 2 task on the main
                // handler.
                Result2 connectResult = connection.sessionStore.connectPartner(userId, displayName, partnerId, partnerName);
                connection.mainHandler.post(new PartnerTask(connectResult, connection, displayName, partnerId, partnerName, onDone));
                return;
            }
            case 1: {
                PartnerConnection connection = (PartnerConnection) targetValue;
                String lookupId = (String) nameValue;
                DialogText request = (DialogText) contextValue;
                Function0 onDone = (Function0) callbackValue;
                String displayName = (String) messageValue;
                String userId = (String) resultValue;
                // Slots: name is the lookup id, message the display name, result the user id and
                // context the DialogText. The lookup result is forwarded with the same values to a
                // kind 3 task.
                Result2 lookupResult = connection.sessionStore.fetchPartner(lookupId);
                connection.mainHandler.post(new PartnerTask(lookupResult, connection, request, onDone, displayName, userId));
                return;
            }
            case 2: {
                Result2 connectResult = (Result2) contextValue;
                PartnerConnection connection = (PartnerConnection) targetValue;
                ConnectFragment connectView = connection.view;
                Context appContext = connection.context;
                String displayName = (String) nameValue;
                String partnerId = (String) messageValue;
                String partnerName = (String) resultValue;
                Function0 onDone = (Function0) callbackValue;
                // On success, each saved value prefers the returned profile and falls back to what
                // was requested. A null profile saves the requested display name, partner id and
                // partner name, and a null profile.partnerUid still falls back to partnerId.
                if (connectResult.success) {
                    UserProfile profile = (UserProfile) connectResult.value;
                    PrefsHelper.saveDisplayName(appContext, profile != null ? profile.displayName : displayName);
                    String savedPartnerId = null;
                    if (profile != null) {
                        savedPartnerId = profile.partnerUid;
                    }
                    if (savedPartnerId == null) {
                        savedPartnerId = partnerId;
                    }
                    PrefsHelper.savePartner(appContext, savedPartnerId, profile != null ? profile.partnerName : partnerName);
                    // The view is given the requested partnerId, not the saved one, and
                    // refreshSessionState runs only after the preferences are written.
                    connectView.onPartnerCodeChanged(partnerId, partnerName);
                    connectView.showActionResult("Partner saved. They must connect your code too.", true);
                    connection.refreshSessionState();
                } else {
                    DiagnosticLogger.report("Firebase", "Backend partner connect failed: ".concat(connectResult.message));
                    // A premium-required failure is logged, records a diagnostic and shows a
                    // premium notice; every other failure shows a generic retry message.
                    if (HoneyPairHelper.isPremiumRequired(connectResult)) {
                        DiagnosticLogger.INSTANCE.info("Result", connectResult.message);
                        AppHelper.logResult(connectView.getHostActivity(), "hp_premium_required", false);
                        ConnectFragment.logAdminDiagnostic("Premium required");
                        connectView.runOnUi(new PremiumNotice(0, connectView, connectResult.message));
                    } else {
                        connectView.showActionResult("Connection could not be saved. Please try again after a moment.", false);
                    }
                }
                // onDone runs on both outcomes, after the UI has been updated.
                onDone.invoke();
                return;
            }
            case 3: {
                Result2 lookupResult = (Result2) resultValue;
                PartnerConnection connection = (PartnerConnection) targetValue;
                DialogText request = (DialogText) contextValue;
                Function0 onDone = (Function0) callbackValue;
                String displayName = (String) nameValue;
                String userId = (String) messageValue;
                UserProfile profile = (UserProfile) lookupResult.value;
                // A failed lookup or a missing profile shows the not-found text and ends the flow
                // through onDone.
                if (!lookupResult.success || profile == null) {
                    DiagnosticLogger.report("Firebase", "Could not recover partner before name save: ".concat(lookupResult.message));
                    connection.view.showActionResult(request.partnerNotFoundText, false);
                    onDone.invoke();
                    return;
                }
                String partnerName = profile.partnerName;
                String partnerUid = profile.partnerUid;
                // A profile without a partner uid is treated as failure, and nothing is saved.
                if (StringUtils.isBlank(partnerUid)) {
                    connection.view.showActionResult(request.failureText, false);
                    onDone.invoke();
                    return;
                }
                PrefsHelper.saveDisplayName(connection.context, profile.displayName);
                PrefsHelper.savePartner(connection.context, partnerUid, partnerName);
                connection.view.onPartnerCodeChanged(partnerUid, partnerName);
                // On success, onDone is not called here; it is passed to setPartnerName together
                // with the display name, partner uid and user id.
                connection.setPartnerName(displayName, partnerUid, userId, onDone);
                return;
            }
            case 4: {
                Context appContext = (Context) targetValue;
                String partnerId = (String) nameValue;
                MoreFragment fragment = (MoreFragment) messageValue;
                TextView ringButton = (TextView) resultValue;
                ProgressBar progressBar = (ProgressBar) contextValue;
                TextView statusText = (TextView) callbackValue;
                // Slots: target is the app Context, name the partner id, message the MoreFragment,
                // result the ring button, context the progress bar and callback the status text.
                // Objects.requireNonNull throws NullPointerException if no context was supplied.
                BackendApi api = new BackendApi(Objects.requireNonNull(appContext));
                // startRing runs here with the stored ringtone id. Its result is posted as a kind
                // 5 task whose slots are reordered to fragment, button, result, progress bar,
                // status text and context.
                fragment.mainHandler.post(new PartnerTask(fragment, ringButton, api.startRing(partnerId, PrefsHelper.getRingtoneId(appContext)), progressBar, statusText, appContext, 5));
                return;
            }
            case 5: {
                MoreFragment fragment = (MoreFragment) targetValue;
                TextView ringButton = (TextView) nameValue;
                Result2 ringResult = (Result2) messageValue;
                String errorMessage = ringResult.message;
                ProgressBar progressBar = (ProgressBar) resultValue;
                TextView statusText = (TextView) contextValue;
                Context appContext = (Context) callbackValue;
                // The pending flag is cleared whether or not the fragment is still added, so it
                // never stays set after a response arrives.
                fragment.ringRequestPending = false;
                if (fragment.isAdded()) {
                    // The button is re-enabled and made fully opaque on every outcome while the
                    // fragment is added.
                    ringButton.setEnabled(true);
                    ringButton.setAlpha(1.0f);
                    RingResult ring = (RingResult) ringResult.value;
                    if (ringResult.success && ring != null) {
                        String targetId = ring.targetId;
                        // A ring counts as started only with success, a non-null RingResult,
                        // started set to true and a non-blank target id; anything else falls
                        // through to the error handling.
                        if (ring.started && !StringUtils.isBlank(targetId)) {
                            fragment.ringTargetId = targetId;
                            fragment.ringStartTime = System.currentTimeMillis();
                            // The server timeout is passed to Objects2.clamp with bounds of 10000
                            // and 300000 ms before it drives the countdown.
                            fragment.ringTimeoutMs = Objects2.clamp(ring.timeoutMs, 10000L, 300000L);
                            fragment.startRingCountdown(progressBar, statusText, ringButton, fragment.ringTimeoutMs);
                            fragment.showToast(fragment.localize("Ring started.", "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09c7\u099b\u09c7\u0964"));
                            // The success path returns early and leaves the progress bar as it is
                            // for startRingCountdown.
                            return;
                        }
                    }
                    // Premium-required results skip the message text and go to NotificationStore
                    // with the result's premium data.
                    if (!HoneyPairHelper.isPremiumRequired(ringResult)) {
                        progressBar.setVisibility(View.GONE);
                        String reason = StringUtils.trim(errorMessage).toString();
                        // A blank reason, or one containing any of three generic backend phrases,
                        // is replaced by a fixed not-reachable text; any other reason goes through
                        // localizeServerMessage.
                        if (StringUtils.isBlank(reason) || StringUtils.contains(reason, "presence server", true) || StringUtils.contains(reason, "backend api failed", true) || StringUtils.contains(reason, "http 500", true)) {
                            reason = fragment.localize("Your partner is not reachable right now. Please try again.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964");
                        } else {
                            reason = AppUtils.localizeServerMessage(appContext, reason);
                        }
                        // The same reason is written to the status text and shown in a dialog
                        // whose title is the localized Ring not started text.
                        statusText.setText(reason);
                        String title = fragment.localize("Ring not started", "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09a8\u09bf");
                        MoreFragment.showMessageDialog(fragment, title, reason, null, null, null, null, 124);
                        return;
                    }
                    NotificationStore.show(fragment.requireHostActivity(), ringResult.premium, errorMessage);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // A detached fragment gets no UI updates.
                return;
            }
            case 6: {
                HomeFragment home = (HomeFragment) targetValue;
                TextView ringButton = (TextView) nameValue;
                Result2 ringResult = (Result2) messageValue;
                ProgressBar progressBar = (ProgressBar) resultValue;
                TextView statusText = (TextView) contextValue;
                Context appContext = (Context) callbackValue;
                // Mirrors kind 5 for HomeFragment, with the same slot layout, flag reset, button
                // restore and started check; the bounded timeout is stored in ringDurationMillis.
                home.ringRequestPending = false;
                if (home.isAdded()) {
                    ringButton.setEnabled(true);
                    ringButton.setAlpha(1.0f);
                    RingResult ring = (RingResult) ringResult.value;
                    if (ringResult.success && ring != null) {
                        String targetId = ring.targetId;
                        if (ring.started && !StringUtils.isBlank(targetId)) {
                            home.ringTargetId = targetId;
                            home.ringStartTime = System.currentTimeMillis();
                            home.ringDurationMillis = Objects2.clamp(ring.timeoutMs, 10000L, 300000L);
                            home.beginRingCountdown(progressBar, statusText, ringButton, home.ringDurationMillis);
                            home.showToast(home.localize("Ring started.", "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09c7\u099b\u09c7\u0964"));
                            return;
                        }
                    }
                    // Unlike kind 5, errors go first to handleResultError; when it returns true,
                    // only the progress bar is hidden and no message is shown.
                    if (home.handleResultError(ringResult)) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    String reason = StringUtils.trim(ringResult.message).toString();
                    if (StringUtils.isBlank(reason) || StringUtils.contains(reason, "presence server", true) || StringUtils.contains(reason, "backend api failed", true) || StringUtils.contains(reason, "http 500", true)) {
                        reason = home.localize("Your partner is not reachable right now. Please try again.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964");
                    } else {
                        reason = AppUtils.localizeServerMessage(appContext, reason);
                    }
                    statusText.setText(reason);
                    String title = home.localize("Ring not started", "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09a8\u09bf");
                    // Failures end in showInfoDialog rather than in the static dialog helper used
                    // by kind 5.
                    home.showInfoDialog(title, reason);
                    return;
                }
                return;
            }
            default: {
                // Slots: target is the PartnerAppsFragment, name the NumberPicker, message a
                // Ref.ObjectRef, result the label, context the displayed values and callback the
                // Typeface.
                PartnerAppsFragment fragment = (PartnerAppsFragment) targetValue;
                NumberPicker picker = (NumberPicker) nameValue;
                Ref.ObjectRef currentText = (Ref.ObjectRef) messageValue;
                TextView targetLabel = (TextView) resultValue;
                String[] displayed = (String[]) contextValue;
                Typeface font = (Typeface) callbackValue;
                // setupPicker runs before updatePickerLabel refreshes the label.
                fragment.setupPicker(picker);
                PartnerAppsFragment.updatePickerLabel(currentText, targetLabel, displayed, font);
                return;
            }
        }
    }

    /**
     * Builds the kind 3 follow-up of a lookup; its slots hold the lookup result, the request
     * texts, onDone, the display name and the user id.
     */
    public PartnerTask(Result2 lookupResult, PartnerConnection connection, DialogText request, Function0 onDone, String name, String message) {
        this.kind = 3;
        this.target = connection;
        this.name = name;
        this.context = request;
        this.callback = onDone;
        this.message = message;
        this.result = lookupResult;
    }

    /**
     * Builds the kind 2 follow-up of a connect; the three strings land in name, message and result
     * as display name, partner id and partner name.
     */
    public PartnerTask(Result2 connectResult, PartnerConnection connection, String name, String message, String result, Function0 onDone) {
        this.kind = 2;
        this.context = connectResult;
        this.target = connection;
        this.name = name;
        this.message = message;
        this.result = result;
        this.callback = onDone;
    }

    /**
     * Builds a kind 1 lookup task: name is the id to look up, and message and result carry the
     * display name and user id through to kind 3.
     */
    public PartnerTask(PartnerConnection connection, String name, DialogText request, Function0 onDone, String message, String result) {
        this.kind = 1;
        this.target = connection;
        this.name = name;
        this.context = request;
        this.callback = onDone;
        this.message = message;
        this.result = result;
    }
}
