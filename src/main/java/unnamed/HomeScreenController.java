/*
 * Coordinates the home screen's layered UI: the config dialogs, a full-screen prompt overlay and
 * the notification permission request. All of these run on the main thread and share state through
 * the boolean flags and the two overlay fields. Each entry point first checks whether something
 * else is already on screen, such as firstOverlay, a pending permission request or an open dialog.
 * If something is, it reposts itself to mainHandler after a short delay rather than stacking
 * views. showPrompt builds its card in code and stores it in secondOverlay, and the remove methods
 * detach an overlay and clear its field, which lets waiting retries proceed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.R;
import com.dallerio.honeypair.RemoteAppConfig;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HomeScreenController {
    public final HomeDialogs dialogs;
    /**
     * Bound to the main looper, so every delayed retry below runs on the UI thread, where views
     * may be touched.
     */
    public final Handler mainHandler;
    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService backgroundExecutor;
    public final BackendApi remoteStore;
    public final AccountObserver preferences;
    public final HomeActivity activity;
    public boolean isReady;
    public boolean isPaused;
    /**
     * While this or isPaused is set, showPrompt returns at once and schedules no retry.
     */
    public boolean isTransitioning;
    /**
     * Once set, requestNotificationPermission returns immediately on every later call.
     */
    public boolean permissionRequested;
    /**
     * Set together with permissionRequested when the system dialog is launched. While it is set,
     * refreshRemoteConfig keeps polling and showPrompt defers.
     */
    public boolean permissionPending;
    /**
     * Latched by showPrompt once hasSeenPrompt reports true. From then on showPrompt only removes
     * the prompt overlay.
     */
    public boolean permissionDenied;
    /**
     * While false, showPrompt queues background work instead of building the prompt.
     */
    public boolean isFeatureEnabled;
    /**
     * Guards the background submission in showPrompt, so repeated calls queue the task only once
     * until this flag is cleared.
     */
    public boolean hasQueuedWork;
    /**
     * Set before showConfigDialogs runs, so reposted checks and later calls to refreshRemoteConfig
     * do nothing.
     */
    public boolean configRequested;
    /**
     * While this is non-null, the config dialogs, the permission request and the prompt all wait
     * and retry. removeFirstOverlay clears it.
     */
    public FrameLayout firstOverlay;
    /**
     * The prompt overlay built by showPrompt. Non-null means one is attached, and showPrompt will
     * not build a second copy.
     */
    public FrameLayout secondOverlay;
    /**
     * While null, refreshRemoteConfig does nothing and showPrompt falls back to a config built
     * from userState alone.
     */
    public RemoteAppConfig remoteConfig;
    /**
     * Supplies the prompt's enabled flag, its options and its countdown. showPrompt does nothing
     * while this is null.
     */
    public AdResponse userState;

    /**
     * Builds every collaborator eagerly. HomeDialogs is wired field by field with the activity, an
     * AppUpdater and a LazyHolder whose callback refers back to the same HomeDialogs instance.
     * AccountObserver and BackendApi receive the application context rather than the activity.
     */
    public HomeScreenController(HomeActivity screen) {
        activity = screen;
        mainHandler = new Handler(Looper.getMainLooper());
        Context appContext = Objects.requireNonNull(screen.getApplicationContext());
        preferences = new AccountObserver(appContext);
        HomeDialogs homeDialogs = new HomeDialogs();
        homeDialogs.activity = screen;
        homeDialogs.updater = new AppUpdater(screen);
        TaggedCallback callback = new TaggedCallback(homeDialogs, 8);
        homeDialogs.lazyContent = new LazyValue(callback);
        dialogs = homeDialogs;
        Context screenContext = Objects.requireNonNull(screen.getApplicationContext());
        remoteStore = new BackendApi(screenContext);
        backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
    }

    /**
     * Shows the config dialogs once a config exists. While firstOverlay is attached or a
     * permission request is pending, it re-checks every 500 ms. While remoteConfig is null, no
     * retry is scheduled at all.
     */
    public final void refreshRemoteConfig() {
        if (remoteConfig != null && !configRequested) {
            if (firstOverlay != null || permissionPending) {
                mainHandler.postDelayed(this::refreshRemoteConfig, 500L);
            } else {
                // Marked before the dialogs are shown, so any repost already queued falls through
                // instead of showing them twice.
                configRequested = true;
                dialogs.showConfigDialogs(remoteConfig);
            }
        }
    }

    /**
     * Decides whether to show, defer or remove the prompt overlay. With no userState, or while
     * transitioning or paused, it returns without retrying. A disabled or option-less state
     * removes the overlay, and a feature flag that is off queues background work once. Once
     * hasSeenPrompt reports true, it latches permissionDenied and removes the overlay. Otherwise
     * it builds the overlay if nothing else is on screen, or retries after 650 ms.
     */
    public final void showPrompt() {
        if (userState != null && !isTransitioning && !isPaused) {
            if (userState.enabled && !userState.getOptions().isEmpty()) {
                if (isFeatureEnabled) {
                    if (!permissionDenied) {
                        if (!PrefsHelper.hasSeenPrompt(activity)) {
                            // firstOverlay takes priority, so poll again rather than cover it.
                            if (firstOverlay != null) {
                                mainHandler.postDelayed(this::showPrompt, 650L);
                                return;
                            }
                            // The flags are rechecked because this path is also reached from
                            // delayed reposts. Building requires secondOverlay to be null, so this
                            // method never stacks a second prompt.
                            if (secondOverlay == null && !isTransitioning && !isPaused && firstOverlay == null
                                    && !permissionPending) {
                                Dialog firstDialog = (AlertDialog) dialogs.firstDialog;
                                if (firstDialog == null || !firstDialog.isShowing()) {
                                    Dialog secondDialog = (AlertDialog) dialogs.secondDialog;
                                    if (secondDialog == null || !secondDialog.isShowing()) {
                                        if (userState.getOptions().isEmpty()) {
                                            return;
                                        }
                                        // All text depends on the language code: the fixed labels
                                        // come from getSupportStrings, and the title, message and
                                        // button text come from buildSupportAd.
                                        String languageCode = PrefsHelper.getLanguage(activity);
                                        AdStrings strings = AppUtils.supportStringsFor(languageCode);
                                        // Kotlin default-argument constructor: only the ad response is supplied
                                        RemoteAppConfig localizedConfig = remoteConfig;
                                        if (localizedConfig == null) {
                                            localizedConfig = new RemoteAppConfig();
                                            localizedConfig.setSupportAd(userState);
                                        }
                                        PromptText ad = AppUtils.supportPromptText(localizedConfig, languageCode);
                                        // A clickable, focusable overlay consumes touches itself,
                                        // so taps on the dimmed area never reach the activity
                                        // views beneath it.
                                        FrameLayout overlay = new FrameLayout(activity);
                                        overlay.setClickable(true);
                                        overlay.setFocusable(true);
                                        overlay.setBackgroundColor(Color.parseColor("#C9000000"));
                                        LinearLayout card = new LinearLayout(activity);
                                        card.setOrientation(LinearLayout.VERTICAL);
                                        // Every size goes through dp. For example, at density 3.0
                                        // the 22 dp padding becomes 66 px.
                                        card.setPadding(dp(22), dp(22), dp(22), dp(22));
                                        GradientDrawable cardBackground = new GradientDrawable();
                                        cardBackground.setShape(GradientDrawable.RECTANGLE);
                                        cardBackground.setCornerRadius(dp(24));
                                        cardBackground.setColor(Color.parseColor("#20233C"));
                                        cardBackground.setStroke(dp(1), Color.parseColor("#5D668F"));
                                        card.setBackground(cardBackground);
                                        TextView kicker = new TextView(activity);
                                        kicker.setText(strings.label);
                                        kicker.setTextColor(Color.parseColor("#9EA7FF"));
                                        kicker.setTextSize(12);
                                        kicker.setIncludeFontPadding(false);
                                        card.addView(kicker);
                                        TextView title = new TextView(activity);
                                        title.setText(ad.title);
                                        title.setTextColor(Color.WHITE);
                                        title.setTextSize(22);
                                        title.setIncludeFontPadding(false);
                                        title.setPadding(0, dp(8), 0, 0);
                                        card.addView(title);
                                        TextView message = new TextView(activity);
                                        EnumUtils.setStyledText(message, ad.body, "#C7CBF1", 14.0f);
                                        message.setLineSpacing(dp(2), 1.0f);
                                        message.setPadding(0, dp(12), 0, dp(18));
                                        card.addView(message);
                                        TextView button = new TextView(activity);
                                        button.setText(ad.action);
                                        button.setTextColor(Color.WHITE);
                                        button.setTextSize(16);
                                        button.setGravity(android.view.Gravity.CENTER);
                                        button.setIncludeFontPadding(false);
                                        button.setMinHeight(dp(54));
                                        GradientDrawable buttonBackground = new GradientDrawable();
                                        buttonBackground.setShape(GradientDrawable.RECTANGLE);
                                        buttonBackground.setCornerRadius(dp(16));
                                        buttonBackground.setColor(Color.parseColor("#5865F2"));
                                        buttonBackground.setStroke(dp(1), Color.parseColor("#9EA7FF"));
                                        button.setBackground(buttonBackground);
                                        // The listener receives the userState held at build time.
                                        // If the field is replaced later, this button still acts
                                        // on the old value.
                                        button.setOnClickListener(new ControllerClickListener(6, this, userState));
                                        card.addView(button, new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                dp(56)));
                                        TextView footer = new TextView(activity);
                                        String footerText;
                                        // With showCountdown set, each "%d" in the countdown
                                        // format is replaced by countdownSeconds passed through
                                        // coerceIn with bounds 3 and 60. Otherwise the fixed
                                        // footer text is used.
                                        if (userState.showCountdown) {
                                            footerText = StringMatcher.replace(strings.countdownFormat,
                                                    "%d",
                                                    String.valueOf(Objects2.coerceIn(userState.countdownSeconds, 3L, 60L)));
                                        } else {
                                            footerText = strings.footerText;
                                        }
                                        footer.setText(footerText);
                                        footer.setTextColor(Color.parseColor("#8F94BF"));
                                        footer.setTextSize(12);
                                        footer.setGravity(android.view.Gravity.CENTER);
                                        footer.setPadding(0, dp(12), 0, 0);
                                        card.addView(footer);
                                        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                android.view.Gravity.CENTER);
                                        cardParams.leftMargin = dp(24);
                                        cardParams.rightMargin = dp(24);
                                        overlay.addView(card, cardParams);
                                        // The overlay is attached at full size to the activity's
                                        // content root, so it covers the whole content area.
                                        // secondOverlay then records it for removeSecondOverlay.
                                        ViewGroup root = activity.findViewById(android.R.id.content);
                                        root.addView(overlay,
                                                new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                        secondOverlay = overlay;
                                        return;
                                    }
                                }
                            }
                            // Reached when the prompt already exists, a permission request is
                            // pending or a dialog is showing. Only the last two cases reschedule;
                            // an existing overlay on its own ends the call.
                            if (!isTransitioning && !isPaused) {
                                if (firstOverlay == null && !permissionPending) {
                                    Dialog firstDialog = (AlertDialog) dialogs.firstDialog;
                                    if (firstDialog == null || !firstDialog.isShowing()) {
                                        Dialog secondDialog = (AlertDialog) dialogs.secondDialog;
                                        if (secondDialog == null || !secondDialog.isShowing()) {
                                            return;
                                        }
                                    }
                                }
                                // Something else is on screen; try again shortly
                                mainHandler.postDelayed(new StartupRunnable(this, 5), 650L);
                            }
                            return;
                        }
                        // hasSeenPrompt reported true, so latch the flag and let later calls skip
                        // straight to removal.
                        permissionDenied = true;
                    }
                    // Reached both for the latched flag and from the branch above, so a prompt
                    // that is already showing is taken down.
                    removeSecondOverlay();
                    return;
                }
                // The feature flag is off, so submit the task once to the single background
                // thread. hasQueuedWork stays set, so repeated calls do not queue duplicates.
                if (!hasQueuedWork) {
                    hasQueuedWork = true;
                    backgroundExecutor.execute(new StartupRunnable(this, 6));
                }
            } else {
                // The state is disabled or has no options, so take down any prompt already shown.
                removeSecondOverlay();
            }
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS at most once per controller, deferring 500 ms at a time while
     * firstOverlay is attached. Below API 33 nothing is requested and no flag changes, because
     * that runtime permission exists only from API 33. If the permission is already granted, the
     * flags also stay clear, so a later call checks again.
     */
    public final void requestNotificationPermission() {
        if (permissionPending || permissionRequested) {
            return;
        }
        if (firstOverlay != null) {
            mainHandler.postDelayed(this::requestNotificationPermission, 500L);
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionPending = true;
                permissionRequested = true;
                // 9101 is the request code that the activity's permission-result callback
                // receives. Both flags are set before this call, so the other methods hold off
                // while the system dialog is up.
                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 9101);
            }
        }
    }

    /**
     * Detaches the overlay from whatever parent holds it and clears the field, and calling it
     * again does nothing. Clearing the field is what lets the polling in the other methods move
     * on.
     */
    public final void removeFirstOverlay() {
        if (firstOverlay != null) {
            ViewParent parent = firstOverlay.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(firstOverlay);
            }
            firstOverlay = null;
        }
    }

    /**
     * Counterpart for the prompt overlay. Clearing the field lets the next showPrompt call build a
     * fresh overlay.
     */
    public final void removeSecondOverlay() {
        if (secondOverlay != null) {
            ViewParent parent = secondOverlay.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(secondOverlay);
            }
            secondOverlay = null;
        }
    }

    /**
     * Builds one option row, 54 dp tall with a 10 dp top margin. The row counts as selected when
     * value equals currentValue, so a null currentValue never matches while value itself must be
     * non-null. Selected and unselected rows differ in fill, stroke, text colour, font weight and
     * ripple tint, and only a selected row gets a trailing check icon. A tap passes value to
     * ControllerClickListener.
     */
    public final LinearLayout createRow(String label, String value, String currentValue) {
        boolean selected = value.equals(currentValue);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setClickable(true);
        row.setFocusable(true);
        row.setMinimumHeight(dp(54));
        row.setPadding(dp(20), 0, dp(18), 0);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(16));
        if (selected) {
            background.setColor(Color.parseColor("#D67472"));
        } else {
            background.setColor(Color.parseColor("#FAF0EE"));
            background.setStroke(dp(1), Color.parseColor("#F2D8D5"));
        }
        ColorStateList rowTint = ColorStateList.valueOf(Color.parseColor(selected ? "#33FFFFFF" : "#1AD67472"));
        // One drawable serves as both content and ripple mask, so the ripple is clipped to the
        // rounded shape.
        row.setBackground(new RippleDrawable(rowTint, background, background));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(54));
        rowParams.topMargin = dp(10);
        row.setLayoutParams(rowParams);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextSize(16);
        text.setIncludeFontPadding(false);
        // Zero width with weight 1 lets the label take all the space left over after the check
        // icon.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        text.setLayoutParams(textParams);
        if (selected) {
            text.setTextColor(Color.WHITE);
            text.setTypeface(FontLoader.getFont(activity, R.font.poppins_semibold));
        } else {
            text.setTextColor(Color.parseColor("#2C2224"));
            text.setTypeface(FontLoader.getFont(activity, R.font.poppins_medium));
        }
        row.addView(text);
        if (selected) {
            ImageView check = new ImageView(activity);
            check.setLayoutParams(new LinearLayout.LayoutParams(dp(20), dp(20)));
            check.setImageResource(R.drawable.ic_check);
            check.setColorFilter(Color.WHITE);
            // Accessibility services skip the check icon and read only the label.
            check.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            row.addView(check);
        }
        row.setOnClickListener(new ControllerClickListener(5, this, value));
        return row;
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating toward zero. At
     * density 2.75, dp(22) gives 60.5 and returns 60; at density 0.75, dp(1) returns 0.
     */
    public final int dp(int value) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (value * density);
    }
}
