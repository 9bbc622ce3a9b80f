package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallerio.honeypair.PresenceStatus;

/**
 * The pairing screen, built in code: my connection code (my account uid) to share, my display name,
 * the partner's code and name to connect, and once paired the partner's live status, a rename and a
 * disconnect. Texts come from AppUtils' chooser tables; all work goes through PartnerConnection.
 */
public final class ConnectFragment extends Fragment {
    public static final int STATE_IDLE = 0;
    public static final int DEFAULT_STATE = STATE_IDLE;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PartnerConnection controller;
    public DialogText strings;
    public boolean isBusy;
    public FrameLayout rootContainer;
    public ViewGroup root;
    public TextView pendingToast;
    public Runnable pendingToastTask;
    public TextView codeText;
    public EditText myNameInput;
    public EditText partnerCodeInput;
    public EditText partnerNameInput;
    public Button connectButton;
    public LinearLayout connectSection;
    public LinearLayout pairedSection;
    public TextView pairedName;
    public TextView partnerStatus;
    public EditText renameInput;
    public TextView resultText;
    public String partnerUid = "";

    /** A line for the admin diagnostics log. */
    public static void logAdminDiagnostic(String message) {
        DiagnosticLogger.info("Diagnostics", message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Activity activity = getActivity();
        strings = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(activity));
        controller = new PartnerConnection(activity, this);
        rootContainer = new FrameLayout(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(20), dp(24), dp(20), dp(24));
        scroll.addView(column);
        rootContainer.addView(scroll);
        root = column;

        column.addView(label(strings.getTexts()[62], 20f, true));
        column.addView(label(strings.getTexts()[63], 13f, false));
        codeText = label(strings.getTexts()[64], 16f, true);
        codeText.setTextIsSelectable(true);
        column.addView(codeText);
        column.addView(button(strings.getTexts()[68], v -> copyCode()));

        column.addView(label(strings.getTexts()[71], 18f, true));
        myNameInput = input(strings.getTexts()[72]);
        myNameInput.setText(PrefsHelper.getMyName(activity));
        column.addView(myNameInput);
        column.addView(button(strings.getTexts()[73], v -> saveMyName((Button) v)));

        column.addView(label(strings.getTexts()[75], 18f, true));
        column.addView(label(strings.getTexts()[76], 13f, false));
        connectSection = new LinearLayout(activity);
        connectSection.setOrientation(LinearLayout.VERTICAL);
        partnerCodeInput = input(strings.getTexts()[78]);
        partnerNameInput = input(strings.getTexts()[77]);
        connectButton = button(strings.getTexts()[90], v -> connect());
        connectSection.addView(partnerCodeInput);
        connectSection.addView(partnerNameInput);
        connectSection.addView(connectButton);
        column.addView(connectSection);

        pairedSection = new LinearLayout(activity);
        pairedSection.setOrientation(LinearLayout.VERTICAL);
        pairedName = label("", 16f, true);
        partnerStatus = label(strings.getTexts()[6], 14f, false);
        renameInput = input(strings.getTexts()[79]);
        pairedSection.addView(pairedName);
        pairedSection.addView(partnerStatus);
        pairedSection.addView(renameInput);
        pairedSection.addView(button(strings.getTexts()[80], v -> rename((Button) v)));
        pairedSection.addView(button(strings.getTexts()[94], v -> disconnect((Button) v)));
        column.addView(pairedSection);

        resultText = label("", 14f, false);
        column.addView(resultText);
        column.addView(label(strings.getTexts()[105], 12f, false));
        onPartnerCodeChanged(PrefsHelper.getPartnerId(activity), PrefsHelper.getPartnerName(activity));
        return rootContainer;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onActivityStarted();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onActivityForeground();
    }

    @Override
    public void onDestroyView() {
        controller.clearPartnerPresence();
        controller.resetSession();
        super.onDestroyView();
    }

    private String myUid() {
        String uid = AuthTokenUtils.getCurrentUid();
        return uid == null ? "" : uid;
    }

    private void copyCode() {
        String uid = myUid();
        if (uid.isEmpty()) {
            showActionResult(strings.getTexts()[69], false);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(strings.getTexts()[130], uid));
        showActionResult(strings.getTexts()[70], true);
    }

    private void saveMyName(Button button) {
        String name = myNameInput.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        setButtonLabelAsync(button, true, strings.getTexts()[74]);
        controller.saveDisplayName(myUid(), name, () -> {
            setButtonLabelAsync(button, false, strings.getTexts()[73]);
            return kotlin.Unit.INSTANCE;
        });
    }

    private void connect() {
        String code = partnerCodeInput.getText().toString().trim();
        if (code.isEmpty() || isBusy) {
            return;
        }
        hideKeyboard();
        isBusy = true;
        setButtonLabelAsync(connectButton, true, strings.getTexts()[91]);
        controller.connectPartner(myUid(), code, partnerNameInput.getText().toString().trim(),
                myNameInput.getText().toString().trim(), () -> {
                    isBusy = false;
                    setButtonLabelAsync(connectButton, false, strings.connectLabel);
                    return kotlin.Unit.INSTANCE;
                });
    }

    private void rename(Button button) {
        String name = renameInput.getText().toString().trim();
        hideKeyboard();
        setButtonLabelAsync(button, true, strings.getTexts()[74]);
        controller.setPartnerName(myUid(), partnerUid, name, () -> {
            setButtonLabelAsync(button, false, strings.getTexts()[80]);
            return kotlin.Unit.INSTANCE;
        });
    }

    private void disconnect(Button button) {
        setButtonLabelAsync(button, true, strings.getTexts()[93]);
        controller.disconnectPartner(myUid(), partnerUid, () -> {
            setButtonLabelAsync(button, false, strings.getTexts()[94]);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * The partner-permission refresh button: runs the connection check with the ID token and shows
     * in container whether the partner allowed Usage Access; the button is off until the answer.
     */
    public void refreshPartnerPermission(LinearLayout container, ImageButton button) {
        button.setEnabled(false);
        AllowedSet.execute(() -> {
            String line;
            try {
                AuthTokenUtils.awaitToken(20);
                String token = com.google.android.gms.tasks.Tasks.await(AuthTokenUtils.getAuth().getCurrentUser().getIdToken(false),
                        20, java.util.concurrent.TimeUnit.SECONDS).getToken();
                Result2 result = new BackendApi(getHostActivity()).checkConnection(token);
                ConnectionCheckUser partner = result.success ? ((ConnectionCheckResult) result.value).partnerUser : null;
                // 18 no partner, 19 check failed, 32 allowed, 33 not allowed.
                line = !result.success ? strings.getTexts()[19] : partner == null ? strings.getTexts()[18]
                        : strings.getTexts()[partner.usageAccess ? 32 : 33];
            } catch (Exception e) {
                line = strings.getTexts()[19];
            }
            String text = line;
            runOnUi(() -> {
                container.removeAllViews();
                container.addView(label(text, 14f, false));
                button.setEnabled(true);
            });
        });
    }

    /** A result line: green for done, red for a failure. */
    public void showActionResult(String message, boolean ok) {
        runOnUi(() -> {
            if (resultText != null) {
                resultText.setText(message);
                resultText.setTextColor(Color.parseColor(ok ? "#2E7D32" : "#C62828"));
            }
        });
    }

    /** My code and name once the signed-in user is known; "Preparing..." until then. */
    public void showProfile(String name, boolean ready) {
        String uid = myUid();
        codeText.setText(ready && !uid.isEmpty() ? uid : strings.getTexts()[64]);
        if (ready && !StringUtils.isBlank(name) && myNameInput.getText().length() == 0) {
            myNameInput.setText(name);
        }
    }

    /** Shows the connect form without a partner, the paired panel with one. */
    public void onPartnerCodeChanged(String uid, String name) {
        runOnUi(() -> {
            partnerUid = uid == null ? "" : uid;
            boolean paired = !partnerUid.isEmpty();
            connectSection.setVisibility(paired ? View.GONE : View.VISIBLE);
            pairedSection.setVisibility(paired ? View.VISIBLE : View.GONE);
            pairedName.setText(strings.getTexts()[92] + " " + (StringUtils.isBlank(name) ? strings.getTexts()[4] : name));
            partnerStatus.setText(strings.getTexts()[paired ? 6 : 5]);
        });
    }

    public void onRealtimeConnectionChanged(boolean connected) {
        logAdminDiagnostic("Realtime Database connected: " + connected);
    }

    /** The partner's live status line; null before any status arrives. */
    public void onPartnerPresenceChanged(PresenceStatus status) {
        runOnUi(() -> {
            Activity activity = getHostActivity();
            if (activity != null && !partnerUid.isEmpty()) {
                partnerStatus.setText(status == null ? strings.getTexts()[6] : PresenceFormatter.format(activity, status, strings));
            }
        });
    }

    public void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (root != null) {
                action.run();
            }
        } else {
            mainHandler.post(() -> runOnUi(action));
        }
    }

    /** The host activity's system service of that class; a missing one is an error. */
    public Object getSystemServiceOrThrow(Class<?> serviceClass) {
        Object service = requireHostActivity().getSystemService(serviceClass);
        if (service == null) {
            throw new IllegalStateException("Service not found: " + serviceClass.getName());
        }
        return service;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity requireHostActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("ConnectFragment is not attached to an activity.");
        }
        return activity;
    }

    /** Back closes the keyboard first; nothing else is held here. */
    public boolean handleBackPress() {
        return hideKeyboard();
    }

    public boolean hideKeyboard() {
        Activity activity = getHostActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus == null) {
            return false;
        }
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** busy disables the button while its job runs; label is the text to show. */
    public void setButtonLabelAsync(Button button, boolean busy, String label) {
        runOnUi(() -> {
            button.setEnabled(!busy);
            button.setText(label);
        });
    }

    /** Takes the in-app toast down and drops its pending dismiss; animate fades it out first. */
    public void dismissToast(boolean animate) {
        TextView toast = pendingToast;
        pendingToast = null;
        if (pendingToastTask != null && rootContainer != null) {
            rootContainer.removeCallbacks(pendingToastTask);
        }
        pendingToastTask = null;
        if (toast == null || !(toast.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) toast.getParent();
        if (animate) {
            toast.animate().alpha(0f).setDuration(150L).withEndAction(() -> parent.removeView(toast)).start();
        } else {
            parent.removeView(toast);
        }
    }

    /** After my name was saved: the keyboard closes and the name field lets go of focus. */
    public void dismissTipOverlay(boolean saved) {
        hideKeyboard();
        if (saved && myNameInput != null) {
            myNameInput.clearFocus();
        }
    }

    public boolean isActivityFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    public boolean isActivityDestroyed() {
        Activity activity = getActivity();
        return activity == null || activity.isDestroyed();
    }

    public int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView label(String text, float size, boolean bold) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor("#2C2224"));
        view.setTypeface(null, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        view.setPadding(0, dp(8), 0, dp(4));
        return view;
    }

    private EditText input(String hint) {
        EditText view = new EditText(getActivity());
        view.setHint(hint);
        view.setSingleLine(true);
        return view;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button view = new Button(getActivity());
        view.setText(text);
        view.setAllCaps(false);
        view.setOnClickListener(listener);
        return view;
    }
}
