/*
 * Builds, entirely in code, a scrollable screen that shows whether this phone holds the
 * permissions the app's blocking and sharing features rely on, and can switch to the status a
 * server reported for the paired partner. Each renderContent call clears contentLayout and
 * rebuilds every view, reading live permission state through buildPermissionItems, so any change
 * is shown by rendering again. Rows carry MethodActionRef objects that point back to handler
 * methods here; those handlers open system settings screens through openSettings, or store
 * preference flags and re-render. Partner data moves through shared fields: loadPartnerState sets
 * isSyncing and syncError and hands callbacks to AuthTokenUtils, and renderContent reads those
 * fields together with partnerStatus to pick one card. onCreateView must store contentLayout
 * before any render can draw; renders happen in onViewCreated, onResume, after the notification
 * permission result and after the handlers.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallerio.honeypair.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends the platform android.app.Fragment, so requestPermissions and onRequestPermissionsResult
 * go through the framework fragment. No layout XML is inflated; every view is created by the
 * builder methods below.
 */
public final class PermissionCenterFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;
    /**
     * Root vertical container, set in onCreateView. renderContent clears and refills it, and does
     * nothing while it is still null.
     */
    public LinearLayout contentLayout;
    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Owned by this fragment instance: created with it and stopped with shutdownNow in onDestroy,
     * after which it accepts no new tasks.
     */
    public final ExecutorService backgroundExecutor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(9));
    /**
     * Last partner result from a sync. Null means nothing has been loaded yet, or the result was
     * cleared because no partner is stored; renderContent shows that as the "Sync needed" card.
     */
    public ConnectionCheckResult partnerStatus;
    /**
     * Selects which section renderContent draws below the Me/Partner toggle, and which of the two
     * toggle buttons is drawn as primary.
     */
    public boolean isPartnerMode;
    /**
     * True while a partner load is in flight. loadPartnerState sets it and starts no new load
     * while it stays true; renderContent then disables the Sync button and shows the syncing card.
     */
    public boolean isSyncing;
    /**
     * Kept in memory only. After the Open step it makes the auto-start row offer Confirm. A new
     * fragment instance starts with false, so the row offers Open again until the stored
     * confirmation makes the row ready.
     */
    public boolean autoStartConfirmed;
    /**
     * Empty means no error. renderContent treats any blank text as no error; otherwise it shows
     * the text itself in an error-styled card.
     */
    public String syncError = "";

    /**
     * Returns the attached Activity, which every view builder here uses as its Context. When
     * getActivity() is null it calls Assert.fail with a message and, if that call returns, yields
     * null.
     */
    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        Assert.fail("Fragment is not attached.");
        return null;
    }

    /**
     * Adds a full-width bold title above a group of rows. The 16dp top margin and 12dp bottom
     * margin separate it from the toggle row above and from the first card below.
     */
    public final void addSectionHeader(LinearLayout infoCard, String str) {
        TextView textView = new TextView(requireActivity());
        textView.setText(str);
        textView.setTextColor(Color.parseColor("#2C2224"));
        textView.setTextSize(16.0f);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_semibold));
        // Width -1 is LayoutParams.MATCH_PARENT and height -2 is WRAP_CONTENT. The same pair
        // recurs in every builder here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(16);
        params.bottomMargin = dp(12);
        textView.setLayoutParams(params);
        infoCard.addView(textView);
    }

    /**
     * Converts density-independent pixels to whole pixels by multiplying by the display density
     * and truncating. For example, at density 2.625, dp(14) is 36.75 and is stored as 36; at
     * density 2.75, dp(16) is exactly 44. Fractions are dropped, never rounded up.
     */
    public final int dp(int i) {
        return (int) (i * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a new rounded rectangle on each call, so no two views share one drawable. The radius
     * and the 1dp stroke both pass through dp. Color.parseColor throws IllegalArgumentException on
     * text it cannot parse, and every caller here passes a fixed #RRGGBB literal.
     */
    public final GradientDrawable createRoundedBackground(int cornerRadiusDp, String fillColor, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(cornerRadiusDp));
        drawable.setColor(Color.parseColor(fillColor));
        drawable.setStroke(dp(1), Color.parseColor(strokeColor));
        return drawable;
    }

    /**
     * Card with a bold title and a smaller body line. isError switches the background, the border
     * and the title colour to the error palette; the body text colour is the same in both cases.
     * The partner section uses it for every state except a loaded list of rows.
     */
    public final LinearLayout buildInfoCard(String title, String subtitle, boolean isError) {
        LinearLayout linearLayout = new LinearLayout(requireActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(createRoundedBackground(16, isError ? "#FFF0F0" : "#FFF8F7", isError ? "#FFCDD2" : "#F2D8D5"));
        linearLayout.setPadding(dp(14), dp(14), dp(14), dp(14));
        TextView textView = new TextView(requireActivity());
        textView.setText(title);
        textView.setTextColor(Color.parseColor(isError ? "#D32F2F" : "#2C2224"));
        textView.setTextSize(14.5f);
        textView.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_semibold));
        textView.setIncludeFontPadding(false);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(requireActivity());
        textView2.setText(subtitle);
        textView2.setTextColor(Color.parseColor("#7A6B6E"));
        textView2.setTextSize(12.5f);
        textView2.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins));
        // Adds 2dp of extra space between wrapped lines, with the multiplier left at 1.
        textView2.setLineSpacing(dp(2), 1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(6);
        linearLayout.addView(textView2, params);
        return linearLayout;
    }

    /**
     * Reads the live state of each local permission every time it runs, so the result reflects
     * settings changed outside the app since the last render. Usage access counts as granted only
     * when both checks pass: the access flag is set and usage stats can actually be read.
     */
    public final ArrayList buildPermissionItems() {
        Activity activity = requireActivity();
        boolean usageAccess = UsageAccessChecks.hasUsageAccess(activity) && UsageAccessChecks.isUsageStatsReadable(activity);
        // Overlay permission is read through the platform Settings.canDrawOverlays call, using the
        // application context.
        boolean canDrawOverlays = Settings.canDrawOverlays(activity.getApplicationContext());
        // Below API 33 there is no runtime notification permission, so this is always true there.
        // From API 33 it is true only when the check returns 0, the value of
        // PackageManager.PERMISSION_GRANTED.
        boolean notificationsAllowed = !(Build.VERSION.SDK_INT >= 33
                && PermissionCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0);
        List list = SetupStatus.entries;
        // SetupStatus decides whether battery is ready. When it is not, needsBatteryConfirm below
        // picks between an Allow label and a Confirm label; both labels use the same
        // handleBatteryAction handler.
        boolean batteryReady = SetupStatus.isBatteryReady(activity);
        boolean needsAutoStart = SetupStatus.needsAutoStart(activity);
        // When needsAutoStart is false the phone needs no extra step, so the row is ready
        // outright. Otherwise readiness depends only on SetupStatus.isAutoStartConfirmed.
        boolean autoStartReady = !needsAutoStart || SetupStatus.isAutoStartConfirmed(activity);
        // Each PermissionItem2 holds an icon, a title, a description chosen by the ready flag, the
        // flag itself, a button label and a MethodActionRef to a handler here. A ready item gets
        // an empty label and a null action, which makes buildPermissionRow leave out its button.
        // For an auto-start row that is not ready, the autoStartConfirmed field picks the step:
        // false gives Open bound to handleAutoStartOpen, and true gives Confirm bound to
        // handleAutoStartConfirm.
        Iterable items = ArrayUtils2.toList(new PermissionItem2[]{
                new PermissionItem2(R.drawable.ic_users_pair, localize("Usage Access", "Usage Access"),
                        usageAccess
                        ? localize("Live app detection and usage history can work.", "\u09b2\u09be\u0987\u09ad \u0985\u09cd\u09af\u09be\u09aa detection \u098f\u09ac\u0982 usage history \u0995\u09be\u099c \u0995\u09b0\u09ac\u09c7\u0964")
                        : localize("Required for foreground app detection and app blocking.", "foreground app detection \u098f\u09ac\u0982 app blocking \u098f\u09b0 \u099c\u09a8\u09cd\u09af \u09a6\u09b0\u0995\u09be\u09b0\u0964"),
                        usageAccess, usageAccess ? "" : localize("Allow", "Allow"),
                        usageAccess ? null : new MethodActionRef(0, this, PermissionCenterFragment.class, "openUsageAccess", "openUsageAccess()V", 0, 5), 192),
                new PermissionItem2(R.drawable.ic_block, localize("Display over other apps", "Display over other apps"),
                        canDrawOverlays
                        ? localize("App block screen can appear over blocked apps.", "blocked app \u098f\u09b0 \u0989\u09aa\u09b0 block screen \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09af\u09be\u09ac\u09c7\u0964")
                        : localize("Required to show the app blocked screen.", "app blocked screen \u09a6\u09c7\u0996\u09be\u09a8\u09cb\u09b0 \u099c\u09a8\u09cd\u09af \u09a6\u09b0\u0995\u09be\u09b0\u0964"),
                        canDrawOverlays, canDrawOverlays ? "" : localize("Allow", "Allow"),
                        canDrawOverlays ? null : new MethodActionRef(0, this, PermissionCenterFragment.class, "openOverlaySettings", "openOverlaySettings()V", 0, 6), 192),
                new PermissionItem2(R.drawable.ic_bell, localize("Notifications", "Notifications"),
                        notificationsAllowed
                        ? localize("Live status and update alerts can be shown.", "live status \u098f\u09ac\u0982 update alerts \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09af\u09be\u09ac\u09c7\u0964")
                        : localize("Allow notifications for status and update alerts.", "status \u098f\u09ac\u0982 update alerts \u098f\u09b0 \u099c\u09a8\u09cd\u09af notifications allow \u0995\u09b0\u09c1\u09a8\u0964"),
                        notificationsAllowed, notificationsAllowed ? "" : localize("Allow", "Allow"),
                        notificationsAllowed ? null : new MethodActionRef(0, this, PermissionCenterFragment.class, "requestNotificationPermission", "requestNotificationPermission()V", 0, 7), 192),
                new PermissionItem2(R.drawable.ic_phone_call,
                        localize("Call detection access", "\u0995\u09b2 \u09a1\u09bf\u099f\u09c7\u0995\u09b6\u09a8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8"),
                        localize("Optional for call detection. HoneyPair never reads message text or contact names.", "\u0995\u09b2 \u09a1\u09bf\u099f\u09c7\u0995\u09b6\u09a8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0990\u099a\u09cd\u099b\u09bf\u0995\u0964 HoneyPair \u09ae\u09c7\u09b8\u09c7\u099c \u099f\u09c7\u0995\u09cd\u09b8\u099f \u09ac\u09be \u0995\u09a8\u09cd\u099f\u09be\u0995\u09cd\u099f \u09a8\u09be\u09ae \u09aa\u09dc\u09c7 \u09a8\u09be\u0964"),
                        false, localize("Allow", "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8"),
                        new MethodActionRef(0, this, PermissionCenterFragment.class, "openCallDetectionSettings", "openCallDetectionSettings()V", 0, 8), 192),
                new PermissionItem2(R.drawable.ic_battery, localize("Battery background", "Battery background"),
                        batteryReady
                        ? localize("Background battery setup is ready.", "Background battery setup ready \u0986\u099b\u09c7\u0964")
                        : localize("Helps HoneyPair reconnect and keep rules updated.", "HoneyPair reconnect \u098f\u09ac\u0982 rules update \u09b0\u09be\u0996\u09a4\u09c7 \u09b8\u09be\u09b9\u09be\u09af\u09cd\u09af \u0995\u09b0\u09c7\u0964"),
                        batteryReady, batteryReady ? "" : SetupStatus.needsBatteryConfirm(activity) ? localize("Confirm", "Confirm") : localize("Allow", "Allow"),
                        batteryReady ? null : new MethodActionRef(0, this, PermissionCenterFragment.class, "handleBatteryAction", "handleBatteryAction()V", 0, 9), 192),
                new PermissionItem2(R.drawable.ic_refresh, localize("Auto-start", "Auto-start"),
                        !needsAutoStart
                        ? localize("No extra auto-start setup is needed on this phone.", "\u098f\u0987 \u09ab\u09cb\u09a8\u09c7 extra auto-start setup \u09a6\u09b0\u0995\u09be\u09b0 \u09a8\u09c7\u0987\u0964")
                        : autoStartReady ? localize("Background start is confirmed.", "Background start confirmed \u0986\u099b\u09c7\u0964")
                        : localize("Allow HoneyPair in your phone's auto-start settings.", "\u09ab\u09cb\u09a8\u09c7\u09b0 auto-start settings \u098f HoneyPair allow \u0995\u09b0\u09c1\u09a8\u0964"),
                        autoStartReady, autoStartReady ? "" : autoStartConfirmed ? localize("Confirm", "Confirm") : localize("Open", "Open"),
                        autoStartReady ? null : autoStartConfirmed ? new MethodActionRef(0, this, PermissionCenterFragment.class, "handleAutoStartConfirm", "handleAutoStartConfirm()V", 0, 10) : new MethodActionRef(0, this, PermissionCenterFragment.class, "handleAutoStartOpen", "handleAutoStartOpen()V", 0, 11), 192)});
        // Call detection rows are not shown.
        ArrayList result = new ArrayList();
        for (Object obj : items) {
            // Items are removed by icon resource, not by title, so any item given the
            // ic_phone_call icon disappears. Of the six items built above, five remain, in the
            // order listed.
            if (((PermissionItem2) obj).iconRes != R.drawable.ic_phone_call) {
                result.add(obj);
            }
        }
        // A new list is returned on each call. In own mode renderContent calls this twice per
        // render: once for the summary card and once for the rows.
        return result;
    }

    /**
     * Builds one card for an item. The top line holds an icon, a title-and-description column and
     * a status badge; a button line is added underneath only when the item carries an action. The
     * item's ready flag alone drives the colours, the icon tint and the badge text.
     */
    public final LinearLayout buildPermissionRow(PermissionItem2 item) {
        Activity activity = requireActivity();
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Ready and not-ready cards differ only in fill and border colour; the 18dp corner radius
        // is the same for both.
        linearLayout.setBackground(item.ready ? createRoundedBackground(18, "#E8F5E9", "#A5D6A7") : createRoundedBackground(18, "#FFF8F7", "#F2D8D5"));
        linearLayout.setPadding(dp(14), dp(14), dp(14), dp(14));
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(item.iconRes);
        imageView.setColorFilter(Color.parseColor(item.ready ? "#2E7D32" : "#D67472"));
        // The icon is a fixed 30dp square. Its tint comes from the ready flag, so one drawable
        // serves both states.
        linearLayout2.addView(imageView, new LinearLayout.LayoutParams(dp(30), dp(30)));
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(activity);
        textView.setText(item.title);
        textView.setTextColor(Color.parseColor("#2C2224"));
        textView.setTextSize(14.5f);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(FontLoader.getFont(activity, R.font.poppins_semibold));
        linearLayout3.addView(textView);
        TextView textView2 = new TextView(activity);
        textView2.setText(item.description);
        textView2.setTextColor(Color.parseColor(item.ready ? "#2E7D32" : "#7A6B6E"));
        textView2.setTextSize(12.0f);
        textView2.setTypeface(FontLoader.getFont(activity, R.font.poppins));
        textView2.setLineSpacing(dp(2), 1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(4);
        linearLayout3.addView(textView2, params);
        // Width 0 with weight 1 gives the text column all the space left after the icon and the
        // badge. Long descriptions therefore wrap instead of pushing the badge off the card.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.setMarginStart(dp(12));
        linearLayout2.addView(linearLayout3, layoutParams);
        TextView textView3 = new TextView(requireActivity());
        // Both language arguments are the same here, so the badge reads Allowed or Needed in
        // either language.
        textView3.setText(localize(item.ready ? "Allowed" : "Needed", item.ready ? "Allowed" : "Needed"));
        textView3.setGravity(Gravity.CENTER);
        textView3.setIncludeFontPadding(false);
        textView3.setTextColor(Color.parseColor(item.ready ? "#1B5E20" : "#B71C1C"));
        textView3.setTextSize(10.0f);
        textView3.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_medium));
        GradientDrawable badgeBackground;
        // The ready badge is a plain filled shape with no stroke. The not-ready badge reuses
        // createRoundedBackground, so it gets a 1dp border.
        if (item.ready) {
            badgeBackground = new GradientDrawable();
            badgeBackground.setShape(GradientDrawable.RECTANGLE);
            badgeBackground.setCornerRadius(dp(11));
            badgeBackground.setColor(Color.parseColor("#C8E6C9"));
        } else {
            badgeBackground = createRoundedBackground(11, "#FFEBEE", "#FFCDD2");
        }
        textView3.setBackground(badgeBackground);
        textView3.setPadding(dp(9), 0, dp(9), 0);
        textView3.setMinHeight(dp(24));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, dp(24));
        params2.setMarginStart(dp(8));
        textView3.setLayoutParams(params2);
        linearLayout2.addView(textView3);
        linearLayout.addView(linearLayout2);
        // Items with a null action get no button line, so the card ends after the badge row. These
        // are the ready own items and every partner item.
        if (item.action != null) {
            LinearLayout linearLayout4 = new LinearLayout(activity);
            linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout4.setBaselineAligned(false);
            if (item.action != null) {
                TextView actionButton = new TextView(requireActivity());
                actionButton.setText(item.actionLabel);
                actionButton.setGravity(Gravity.CENTER);
                actionButton.setTextColor(-1);
                actionButton.setTextSize(13.0f);
                actionButton.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_semibold));
                actionButton.setBackground(actionButton.getResources().getDrawable(R.drawable.bg_button_primary));
                actionButton.setClickable(true);
                actionButton.setFocusable(false);
                // Shrinks the button to 95% while pressed, through OsVersion.addPressScale.
                OsVersion.addPressScale(actionButton, 0.95f);
                // Clicks go through ClickListener with the item's MethodActionRef. That reference
                // names one of the handler methods below, such as openUsageAccess or
                // handleBatteryAction.
                actionButton.setOnClickListener(new ClickListener(item.action, 5));
                // Width 0 with weight 1 stretches the single button across the whole line, at a
                // fixed 44dp height.
                linearLayout4.addView(actionButton, new LinearLayout.LayoutParams(0, dp(44), 1.0f));
            }
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, -2);
            params3.topMargin = dp(12);
            linearLayout.addView(linearLayout4, params3);
        }
        // A 10dp bottom margin spaces the cards out when they are stacked in contentLayout.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, -2);
        params4.bottomMargin = dp(10);
        linearLayout.setLayoutParams(params4);
        return linearLayout;
    }

    /**
     * Restarts background work only when a partner is stored and usage stats are both granted and
     * readable. In that case the presence monitor starts, and app block rules refresh only if
     * overlay permission is also held. The force flag goes to AppBlockRules.refreshRules
     * unchanged; onResume passes false.
     */
    public final void refreshPermissionState(boolean force) {
        Context context = requireActivity();
        PrefsHelper appPrefs = PrefsHelper.INSTANCE;
        if (PrefsHelper.hasPartner(context) && UsageAccessChecks.hasUsageAccess(context) && UsageAccessChecks.isUsageStatsReadable(context)) {
            PresenceMonitorStarter.start(context);
            if (Settings.canDrawOverlays(context.getApplicationContext())) {
                AppBlockRules.refreshRules(context, force);
            }
        }
    }

    /**
     * Rebuilds the whole screen into contentLayout: header, summary card, Me/Partner toggle, then
     * either the own section or the partner section. No view references are kept between calls, so
     * every state change is shown by calling this again. It returns early before onCreateView has
     * stored the container, or when the fragment is not added.
     */
    public final void renderContent() {
        if (this.contentLayout == null || !isAdded()) {
            return;
        }
        LinearLayout content = this.contentLayout;
        if (content == null) {
            Objects2.throwUninitialized("content");
            throw null;
        }
        // Clearing first stops repeated calls from stacking duplicate copies of every section.
        content.removeAllViews();
        LinearLayout content2 = this.contentLayout;
        if (content2 == null) {
            Objects2.throwUninitialized("content");
            throw null;
        }
        Context context = requireActivity();
        // Header row: a 44dp back button, a title column and a 44dp refresh button.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton imageButton = new ImageButton(context);
        imageButton.setImageResource(R.drawable.ic_arrow_left);
        imageButton.setColorFilter(Color.parseColor("#2C2224"));
        imageButton.setBackground(context.getDrawable(R.drawable.bg_home_notify_btn));
        imageButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        imageButton.setContentDescription(localize("Back", "\u09ab\u09bf\u09b0\u09c7 \u09af\u09be\u09a8"));
        OsVersion.addPressScale(imageButton, 0.88f);
        // One FragmentClickListener type serves three buttons, told apart by the number passed: 1
        // here, 2 for refresh and 0 for the partner Sync button.
        imageButton.setOnClickListener(new FragmentClickListener(this, 1));
        linearLayout.addView(imageButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(localize("Check permissions", "\u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u099a\u09c7\u0995"));
        textView.setTextColor(Color.parseColor("#2C2224"));
        textView.setTextSize(24.0f);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(FontLoader.getFont(context, R.font.sniglet_regular));
        linearLayout2.addView(textView);
        TextView textView2 = new TextView(context);
        textView2.setText(localize("Review app sharing and blocking setup", "\u0985\u09cd\u09af\u09be\u09aa \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u0993 \u09ac\u09cd\u09b2\u0995\u09bf\u0982 \u09b8\u09c7\u099f\u0986\u09aa \u09a6\u09c7\u0996\u09c1\u09a8"));
        textView2.setTextColor(Color.parseColor("#7A6B6E"));
        textView2.setTextSize(12.5f);
        textView2.setIncludeFontPadding(false);
        textView2.setTypeface(FontLoader.getFont(context, R.font.poppins));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(4);
        linearLayout2.addView(textView2, params);
        // The title column takes the width left between the two fixed 44dp buttons, with a 12dp
        // gap after the back button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.setMarginStart(dp(12));
        linearLayout.addView(linearLayout2, layoutParams);
        ImageButton imageButton2 = new ImageButton(context);
        imageButton2.setImageResource(R.drawable.ic_refresh);
        imageButton2.setColorFilter(Color.parseColor("#2C2224"));
        imageButton2.setBackground(context.getDrawable(R.drawable.bg_home_notify_btn));
        imageButton2.setPadding(dp(10), dp(10), dp(10), dp(10));
        imageButton2.setContentDescription(localize("Refresh", "\u09b0\u09bf\u09ab\u09cd\u09b0\u09c7\u09b6"));
        OsVersion.addPressScale(imageButton2, 0.88f);
        imageButton2.setOnClickListener(new FragmentClickListener(this, 2));
        linearLayout.addView(imageButton2, new LinearLayout.LayoutParams(dp(44), dp(44)));
        content2.addView(linearLayout);
        LinearLayout content3 = this.contentLayout;
        if (content3 == null) {
            Objects2.throwUninitialized("content");
            throw null;
        }
        // The summary always reflects this phone's own items, even when the partner section is
        // selected below.
        ArrayList permissionItems = buildPermissionItems();
        // An empty list counts as ready.
        boolean allReady = true;
        // Stops at the first item that is not ready. With five own items, one missing permission
        // such as overlay is enough to switch the card to the alert version.
        for (Object next : permissionItems) {
            if (!((PermissionItem2) next).ready) {
                allReady = false;
                break;
            }
        }
        LinearLayout linearLayout3 = new LinearLayout(requireActivity());
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout3.setBackground(allReady ? createRoundedBackground(20, "#F4FBF6", "#A5D6A7") : createRoundedBackground(20, "#FFF8F7", "#F2D8D5"));
        linearLayout3.setPadding(dp(14), dp(14), dp(14), dp(14));
        ImageView imageView = new ImageView(requireActivity());
        // The icon, its tint, the card background and the headline all follow the same allReady
        // flag, so they always change together.
        imageView.setImageResource(allReady ? R.drawable.ic_shield_check : R.drawable.ic_alert_triangle);
        imageView.setColorFilter(Color.parseColor(allReady ? "#2E7D32" : "#D67472"));
        linearLayout3.addView(imageView, new LinearLayout.LayoutParams(dp(34), dp(34)));
        LinearLayout linearLayout4 = new LinearLayout(requireActivity());
        linearLayout4.setOrientation(LinearLayout.VERTICAL);
        TextView textView3 = new TextView(requireActivity());
        textView3.setText(allReady ? localize("This phone is ready", "\u098f\u0987 \u09ab\u09cb\u09a8 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4") : localize("Setup needs attention", "\u09b8\u09c7\u099f\u0986\u09aa\u09c7 \u0996\u09c7\u09df\u09be\u09b2 \u09a6\u09b0\u0995\u09be\u09b0"));
        textView3.setTextColor(Color.parseColor("#2C2224"));
        textView3.setTextSize(15.5f);
        textView3.setIncludeFontPadding(false);
        textView3.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_semibold));
        linearLayout4.addView(textView3);
        TextView textView4 = new TextView(requireActivity());
        // This body line is fixed text and does not change with allReady.
        textView4.setText(localize("Usage Access and overlay permission are required for app blocking.", "\u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09b2\u0995\u09bf\u0982\u09df\u09c7\u09b0 \u099c\u09a8\u09cd\u09af Usage Access \u098f\u09ac\u0982 overlay permission \u09a6\u09b0\u0995\u09be\u09b0\u0964"));
        textView4.setTextColor(Color.parseColor("#7A6B6E"));
        textView4.setTextSize(12.0f);
        textView4.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins));
        textView4.setLineSpacing(dp(2), 1.0f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
        params2.topMargin = dp(4);
        linearLayout4.addView(textView4, params2);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams2.setMarginStart(dp(12));
        linearLayout3.addView(linearLayout4, layoutParams2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, -2);
        params3.topMargin = dp(18);
        linearLayout3.setLayoutParams(params3);
        content3.addView(linearLayout3);
        LinearLayout content4 = this.contentLayout;
        if (content4 == null) {
            Objects2.throwUninitialized("content");
            throw null;
        }
        Activity activity = requireActivity();
        LinearLayout linearLayout5 = new LinearLayout(activity);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.setPadding(0, dp(14), 0, 0);
        // The button for the current mode is drawn primary: Me when isPartnerMode is false,
        // Partner when it is true. The two PartnerClickListener instances are told apart by 0 and
        // 1.
        TextView meButton = createActionButton(localize("Me", "\u0986\u09ae\u09bf"), !this.isPartnerMode, new PartnerClickListener(this, 0));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, dp(46), 1.0f);
        layoutParams3.setMarginEnd(dp(6));
        linearLayout5.addView(meButton, layoutParams3);
        TextView partnerButton = createActionButton(localize("Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0"), this.isPartnerMode, new PartnerClickListener(this, 1));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, dp(46), 1.0f);
        layoutParams4.setMarginStart(dp(6));
        linearLayout5.addView(partnerButton, layoutParams4);
        content4.addView(linearLayout5);
        // Read once into a local variable, so the branch taken below is fixed for this render.
        boolean partnerMode = this.isPartnerMode;
        LinearLayout content5 = this.contentLayout;
        if (partnerMode) {
            if (content5 == null) {
                Objects2.throwUninitialized("content");
                throw null;
            }
            addSectionHeader(content5, localize("Partner permissions", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8"));
            Activity activity2 = requireActivity();
            LinearLayout linearLayout6 = new LinearLayout(activity2);
            linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout6.setGravity(Gravity.CENTER_VERTICAL);
            // The sync card uses the not-ready palette whatever the partner state is.
            linearLayout6.setBackground(createRoundedBackground(18, "#FFF8F7", "#F2D8D5"));
            linearLayout6.setPadding(dp(14), dp(14), dp(14), dp(14));
            LinearLayout linearLayout7 = new LinearLayout(activity2);
            linearLayout7.setOrientation(LinearLayout.VERTICAL);
            TextView textView5 = new TextView(activity2);
            textView5.setText(localize("Partner permission sync", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09b8\u09bf\u0999\u09cd\u0995"));
            textView5.setTextColor(Color.parseColor("#2C2224"));
            textView5.setTextSize(14.5f);
            textView5.setIncludeFontPadding(false);
            textView5.setTypeface(FontLoader.getFont(activity2, R.font.poppins_semibold));
            linearLayout7.addView(textView5);
            TextView textView6 = new TextView(activity2);
            textView6.setText(localize("Refresh server-reported permission status.", "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f \u09b9\u0993\u09df\u09be permission status refresh \u0995\u09b0\u09c1\u09a8\u0964"));
            textView6.setTextColor(Color.parseColor("#7A6B6E"));
            textView6.setTextSize(12.0f);
            textView6.setTypeface(FontLoader.getFont(activity2, R.font.poppins));
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, -2);
            params4.topMargin = dp(4);
            linearLayout7.addView(textView6, params4);
            linearLayout6.addView(linearLayout7, new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView textView7 = new TextView(activity2);
            // The label switches to the progress text while isSyncing is true. The button is
            // disabled both while syncing and when no partner is stored.
            textView7.setText(this.isSyncing ? localize("Syncing", "\u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u099a\u09cd\u099b\u09c7") : localize("Sync", "\u09b8\u09bf\u0999\u09cd\u0995"));
            textView7.setGravity(Gravity.CENTER);
            textView7.setTextColor(-1);
            textView7.setTextSize(13.0f);
            textView7.setTypeface(FontLoader.getFont(activity2, R.font.poppins_semibold));
            textView7.setBackground(textView7.getResources().getDrawable(R.drawable.bg_button_primary));
            PrefsHelper appPrefs = PrefsHelper.INSTANCE;
            textView7.setEnabled(!this.isSyncing && PrefsHelper.hasPartner(activity2));
            // A disabled button is drawn at 55% opacity. The check reads isEnabled, which was just
            // set above, so the look always matches the state.
            textView7.setAlpha(textView7.isEnabled() ? 1.0f : 0.55f);
            textView7.setOnClickListener(new FragmentClickListener(this, 0));
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dp(98), dp(44));
            layoutParams5.setMarginStart(dp(10));
            linearLayout6.addView(textView7, layoutParams5);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, -2);
            params5.bottomMargin = dp(12);
            linearLayout6.setLayoutParams(params5);
            content5.addView(linearLayout6);
            PrefsHelper appPrefs2 = PrefsHelper.INSTANCE;
            // The cards below are tried in order and exactly one outcome is shown: no partner
            // stored, then a sync in flight, then a non-blank error, then no result yet, then a
            // partner who has not connected. Only past all five are the partner rows drawn. A
            // stale error stays hidden while a new sync runs, because the syncing check comes
            // first.
            if (!PrefsHelper.hasPartner(requireActivity())) {
                content5.addView(buildInfoCard(localize("No partner connected", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be \u09a8\u09c7\u0987"), localize("Connect a partner first, then sync partner permissions.", "\u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 sync \u0995\u09b0\u09c1\u09a8\u0964"), false));
            } else if (this.isSyncing) {
                content5.addView(buildInfoCard(localize("Syncing", "\u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u099a\u09cd\u099b\u09c7"), localize("Loading the latest partner permission status from the server.", "\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09a5\u09c7\u0995\u09c7 latest partner permission status \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7\u0964"), false));
            } else if (!StringUtils.isBlank(this.syncError)) {
                // The error card shows syncError as its body exactly as stored; it is not passed
                // through localize.
                content5.addView(buildInfoCard(localize("Sync failed", "\u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u09df\u09a8\u09bf"), this.syncError, true));
            } else {
                ConnectionCheckResult connectionCheckResult = this.partnerStatus;
                if (connectionCheckResult == null) {
                    content5.addView(buildInfoCard(localize("Sync needed", "\u09b8\u09bf\u0999\u09cd\u0995 \u09a6\u09b0\u0995\u09be\u09b0"), localize("Tap Sync partner permissions to load the latest status.", "latest status \u09a6\u09c7\u0996\u09a4\u09c7 Sync partner permissions \u099a\u09be\u09aa\u09c1\u09a8\u0964"), false));
                } else if (!connectionCheckResult.pairing.connected) {
                    // The pairing flag from the last result decides this card; a connected result
                    // goes on to the rows.
                    content5.addView(buildInfoCard(localize("Partner has not connected", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7\u09a8\u09bf"), localize("Your partner has not connected or allowed your connection code yet.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0996\u09a8\u09cb \u0986\u09aa\u09a8\u09be\u09b0 connection code connect/allow \u0995\u09b0\u09c7\u09a8\u09bf\u0964"), true));
                } else {
                    ConnectionCheckUser partnerUser = connectionCheckResult.partnerUser;
                    // A missing partnerUser is replaced by a new ConnectionCheckUser, so the rows
                    // still render instead of failing on null field reads.
                    if (partnerUser == null) {
                        partnerUser = new ConnectionCheckUser();
                    }
                    // Partner items have a null label and a null action, so buildPermissionRow
                    // draws them as status-only cards. Each ready flag comes straight from the
                    // server-reported field, not from this phone.
                    Iterable partnerItems = ArrayUtils2.toList(new PermissionItem2[]{
                            new PermissionItem2(R.drawable.ic_users_pair, localize("Usage Access", "Usage Access"),
                                    partnerUser.usageAccess
                                    ? localize("Partner has allowed activity sharing.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 activity sharing allow \u0995\u09b0\u09c7\u099b\u09c7\u0964")
                                    : localize("Partner needs to allow Usage Access.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 Usage Access allow \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964"),
                                    partnerUser.usageAccess, null, null, 240),
                            new PermissionItem2(R.drawable.ic_block, localize("Display over other apps", "Display over other apps"),
                                    partnerUser.overlay
                                    ? localize("Partner can show app block screens.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 app block screen \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09af\u09be\u09ac\u09c7\u0964")
                                    : localize("Partner needs overlay permission for app blocking.", "app blocking \u098f\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 overlay permission \u09a6\u09bf\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964"),
                                    partnerUser.overlay, null, null, 240),
                            new PermissionItem2(R.drawable.ic_phone_call, localize("Call detection access", "\u0995\u09b2 \u09a1\u09bf\u099f\u09c7\u0995\u09b6\u09a8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8"),
                                    partnerUser.callDetection
                                    ? localize("Partner can report call status.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09b2 \u09b8\u09cd\u099f\u09c7\u099f\u09be\u09b8 \u099c\u09be\u09a8\u09be\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u0964")
                                    : localize("Partner needs to turn on Call detection and allow Notification Access.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 Call detection \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 Notification Access allow \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964"),
                                    partnerUser.callDetection, null, null, 240),
                            new PermissionItem2(R.drawable.ic_battery, localize("Battery background", "Battery background"),
                                    partnerUser.battery
                                    ? localize("Partner battery setup is ready.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 battery setup ready \u0986\u099b\u09c7\u0964")
                                    : localize("Partner needs to remove battery restrictions.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 battery restrictions \u09b8\u09b0\u09be\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964"),
                                    partnerUser.battery, null, null, 240),
                            new PermissionItem2(R.drawable.ic_refresh, localize("Auto-start", "Auto-start"),
                                    partnerUser.autoStart
                                    ? localize("Partner auto-start setup is ready.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 auto-start setup ready \u0986\u099b\u09c7\u0964")
                                    : localize("Partner needs to enable or confirm auto-start.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 auto-start enable/confirm \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964"),
                                    partnerUser.autoStart, null, null, 240)});
                    // Call detection rows are not shown.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : partnerItems) {
                        // Same icon-based filter as in buildPermissionItems. Of the five partner
                        // items, four remain: usage access, overlay, battery and auto-start.
                        if (((PermissionItem2) obj).iconRes != R.drawable.ic_phone_call) {
                            arrayList.add(obj);
                        }
                    }
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        content5.addView(buildPermissionRow((PermissionItem2) it2.next()));
                    }
                }
            }
        } else {
            if (content5 == null) {
                Objects2.throwUninitialized("content");
                throw null;
            }
            addSectionHeader(content5, localize("My permissions", "\u0986\u09ae\u09be\u09b0 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8"));
            // Own mode draws its rows from a second buildPermissionItems call, which reads the
            // permissions again.
            Iterator it3 = buildPermissionItems().iterator();
            while (it3.hasNext()) {
                content5.addView(buildPermissionRow((PermissionItem2) it3.next()));
            }
        }
    }

    /**
     * Builds one half of the Me/Partner toggle. The primary button gets white text, the shared
     * primary drawable and OsVersion.highlight; the other gets muted text on a rounded light
     * background. Both shrink to 95% when pressed, and both pass clicks to onActionClick through
     * ClickListener.
     */
    public final TextView createActionButton(String label, boolean isPrimary, ActionCallback onActionClick) {
        TextView textView = new TextView(requireActivity());
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(isPrimary ? -1 : Color.parseColor("#7A6B6E"));
        textView.setTextSize(13.0f);
        textView.setTypeface(FontLoader.getFont(requireActivity(), R.font.poppins_semibold));
        textView.setBackground(isPrimary ? textView.getResources().getDrawable(R.drawable.bg_button_primary) : createRoundedBackground(16, "#FAF0EE", "#F2D8D5"));
        textView.setClickable(true);
        textView.setFocusable(false);
        OsVersion.addPressScale(textView, 0.95f);
        if (isPrimary) {
            OsVersion.highlight(textView);
        }
        textView.setOnClickListener(new ClickListener(onActionClick, 6));
        return textView;
    }

    /** Usage access has no per-app screen on every phone, so the list of apps opens. */
    public final void openUsageAccess() {
        // Opens the general usage access settings screen. The intent carries no package URI.
        openSettings(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public final void openOverlaySettings() {
        // The package URI aims the overlay screen at this app, not at the full list of apps.
        openSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri()));
    }

    /** From API 33 the system asks (answer in onRequestPermissionsResult); before, the app's notification settings open. */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            // Request code 4061 must match the value checked in onRequestPermissionsResult, which
            // re-renders only for that code.
            requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4061);
        } else {
            openSettings(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName()));
        }
    }

    /** Call detection reads call notifications, so it needs notification access. */
    public final void openCallDetectionSettings() {
        openSettings(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /** First asks for the battery exemption; once asked, the button confirms a manual setting. */
    public final void handleBatteryAction() {
        Activity activity = requireActivity();
        if (SetupStatus.needsBatteryConfirm(activity)) {
            // apply updates the in-memory preferences before it returns and writes to disk later,
            // so the re-render that follows does not wait on storage. No settings screen opens on
            // this path.
            PrefsHelper.getPrefs(activity).edit().putBoolean("battery_confirmed", true).apply();
            renderContent();
            return;
        }
        // battery_requested is stored before the settings intent starts, so the flag is set even
        // if the fallback details page opens or the user backs out. The intent carries this
        // package's URI.
        PrefsHelper.getPrefs(activity).edit().putBoolean("battery_requested", true).apply();
        openSettings(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri()));
    }

    /** The user says HoneyPair is allowed in the maker's auto-start screen. */
    public final void handleAutoStartConfirm() {
        // Stores the confirmation and also sets the in-memory flag, then re-renders so the row
        // reflects the change at once.
        PrefsHelper.getPrefs(requireActivity()).edit().putBoolean("auto_start_confirmed", true).apply();
        this.autoStartConfirmed = true;
        renderContent();
    }

    /** Opens the maker's auto-start screen; the row then asks to confirm. */
    public final void handleAutoStartOpen() {
        // autoStartScreen may return null; then no screen opens, but the row still moves on to its
        // Confirm step.
        IntentFactory screen = SetupStatus.autoStartScreen(requireActivity());
        if (screen != null) {
            openSettings(screen.createIntent(requireActivity()));
        }
        // Set whether or not a screen opened, so the next render offers Confirm, bound to
        // handleAutoStartConfirm.
        this.autoStartConfirmed = true;
        renderContent();
    }

    private Uri packageUri() {
        // Builds the package: URI that settings intents use to target one app, for example
        // package:com.example.app for that package name.
        return Uri.parse("package:" + requireActivity().getPackageName());
    }

    // A settings screen this phone lacks falls back to the app's details page.
    private void openSettings(Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; startActivity throws it when no installed
            // activity can handle the intent.
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri()));
        }
    }

    /**
     * Starts a partner sync unless one is already running or the fragment is detached. With no
     * partner stored, it clears partnerStatus and syncError and re-renders, which shows the "No
     * partner connected" card. Otherwise it marks the sync as in progress and clears the old error
     * before rendering, so the syncing card replaces any earlier failure. It then hands two
     * LoadCallback objects, numbered 0 and 1, to AuthTokenUtils.attachListeners. This method never
     * resets isSyncing itself.
     */
    public final void loadPartnerState() {
        if (this.isSyncing || !isAdded()) {
            return;
        }
        PrefsHelper appPrefs = PrefsHelper.INSTANCE;
        if (!PrefsHelper.hasPartner(requireActivity())) {
            this.partnerStatus = null;
            this.syncError = "";
            renderContent();
        } else {
            this.isSyncing = true;
            this.syncError = "";
            renderContent();
            AuthTokenUtils.attachListeners(new LoadCallback(this, 0), new LoadCallback(this, 1));
        }
    }

    public final String localize(String english, String bengali) {
        PrefsHelper appPrefs = PrefsHelper.INSTANCE;
        // Returns the Bengali text only when the stored language is exactly "bn"; any other stored
        // value gives the English text. The preference is read on every call, so a language change
        // shows on the next render.
        return PrefsHelper.getLanguage(requireActivity()).equals("bn") ? bengali : english;
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() throws NullPointerException at once if inflater is null. The inflater is
        // otherwise not needed, because the views are built in code.
        inflater.getClass();
        Context context = requireActivity();
        ScrollView scrollView = new ScrollView(context);
        scrollView.setClipToPadding(false);
        // fillViewport stretches the content to the full screen height when it is shorter than the
        // screen.
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        scrollView.setBackground(context.getDrawable(R.drawable.bg_home_screen));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dp(18), dp(24), dp(18), dp(28));
        // Stored before returning, so renderContent, called from onViewCreated, has a container to
        // fill.
        this.contentLayout = linearLayout;
        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
        return scrollView;
    }

    @Override // android.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // First render happens here, after onCreateView has set contentLayout.
        renderContent();
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        ExecutorService executorService = InstallStateReporter.executor;
        // Reports the resume event, then restarts background work and redraws, so a permission
        // granted in a settings screen shows when the user comes back.
        InstallStateReporter.report(requireActivity(), "permission_center_resume");
        refreshPermissionState(false);
        renderContent();
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        // shutdownNow interrupts running tasks and drops queued ones; it runs before
        // super.onDestroy.
        this.backgroundExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override // android.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These getClass() calls throw NullPointerException early if either array is null.
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request is handled. grantResults is not inspected, because the
        // re-render reads the permission state directly.
        if (requestCode == 4061) {
            ExecutorService executorService = InstallStateReporter.executor;
            InstallStateReporter.report(requireActivity(), "permission_center_notification_result");
            renderContent();
        }
    }
}
