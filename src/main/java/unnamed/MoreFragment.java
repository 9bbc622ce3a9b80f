package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.honeypair.BrandingConfig;
import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.PresenceMonitorService;
import com.dallerio.honeypair.R;
import com.dallerio.honeypair.RemoteAppConfig;
import com.dallerio.honeypair.SocialLinkConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The More tab: the account header (name, account id with copy, social links), the menu rows that
 * HomeActionInvoker 0 to 12 run, the camouflage and shortcut dialogs, and two toggles. Built in code
 * in the Home tab's colours; bindMenus rebuilds it (after a language, toggle or preset change).
 */
public final class MoreFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public String supportUrl = "";
    public String privacyPolicyUrl = "";
    public ArrayList socialLinks = new ArrayList();
    // The partner ring this screen started ("" while none): Home's ring dialog reads it to offer Stop.
    public String ringTargetId = "";
    public long ringTimeoutMs = 300000L;
    public long ringStartTime;
    public boolean ringRequestPending;
    // The open ring dialog's views (null once it is closed).
    public TextView ringLabel;
    public ProgressBar ringProgress;
    public TextView ringStatus;
    public Runnable ringTick;
    // Set while the copy-id check mark shows; pendingRingTick is the task that clears it.
    public boolean isBusy;
    public ClipboardResetTask pendingRingTick;
    public AccountObserver configObserver;

    /** An info dialog with one OK button; the four nulls and mask are Kotlin's defaults (unused labels and callbacks). */
    public static void showMessageDialog(MoreFragment fragment, String title, String message, Object a, Object b, Object c, Object d, int mask) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout card = fragment.buildInfoCard(title, message);
        LinearLayout actions = new LinearLayout(activity);
        actions.setGravity(Gravity.END);
        actions.setPadding(0, fragment.dp(18), 0, 0);
        actions.addView(createOptionButton(fragment, fragment.localize("OK", "ঠিক আছে"), false, new DismissListener(dialog, 1), 0));
        card.addView(actions);
        fragment.showStyledDialog(dialog, card);
    }

    /** A rounded dialog button: filled rose, or outlined when secondary; a tap runs onClick. */
    public static TextView createOptionButton(MoreFragment fragment, String text, boolean secondary, Function0 onClick, int mask) {
        TextView button = new TextView(fragment.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, fragment.dp(46), 1f);
        params.setMarginStart(fragment.dp(6));
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(14.5f);
        button.setTypeface(FontLoader.getFont(fragment.getActivity(), R.font.poppins_medium));
        button.setBackgroundResource(secondary ? R.drawable.bg_home_btn_secondary : R.drawable.bg_home_btn_primary);
        button.setTextColor(Color.parseColor(secondary ? "#D67472" : "#FFFFFF"));
        button.setOnClickListener(v -> onClick.invoke());
        return button;
    }

    /** Puts a status line back to plain text (no chip) before it shows a new message. */
    public static void revealStatus(TextView view) {
        view.setBackground(null);
        view.setPadding(0, 0, 0, 0);
        view.setTextColor(Color.parseColor("#7A6B6E"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        scroll.setBackgroundColor(Color.parseColor("#FFF6F4"));
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(18), dp(18), dp(18), dp(18));
        content.setId(R.id.moreContent);
        scroll.addView(content);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindMenus(view);
        // Support, privacy and social links come from remote settings; the menus follow each change.
        configObserver = new AccountObserver(requireHostActivity());
        configObserver.observe(value -> {
            RemoteAppConfig config = (RemoteAppConfig) value;
            BrandingConfig branding = config.getBranding();
            supportUrl = branding.getSupportUrl();
            privacyPolicyUrl = branding.getPrivacyUrl();
            socialLinks = new ArrayList(config.getSocialLinks());
            if (getView() != null) {
                bindMenus(getView());
            }
            return kotlin.Unit.INSTANCE;
        }, error -> kotlin.Unit.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        if (configObserver != null) {
            configObserver.dispose();
        }
        if (ringTick != null) {
            mainHandler.removeCallbacks(ringTick);
        }
        if (pendingRingTick != null) {
            mainHandler.removeCallbacks(pendingRingTick);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /** Rebuilds the header, the menu rows and the toggles in the current language. */
    public void bindMenus(View root) {
        Activity activity = requireHostActivity();
        LinearLayout content = root.findViewById(R.id.moreContent);
        content.removeAllViews();
        TextView title = text(localize("More", "আরও"), "#2C2224", 26f, R.font.sniglet_regular);
        content.addView(title);
        // Header: own name and account id (copied by the button beside it), then social links.
        LinearLayout header = card();
        header.addView(text(PrefsHelper.getMyName(activity), "#2C2224", 17f, R.font.poppins_semibold));
        String accountId = AuthTokenUtils.getCurrentUid();
        LinearLayout idRow = new LinearLayout(activity);
        idRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView idText = text(localize("Account ID: ", "অ্যাকাউন্ট আইডি: ") + (accountId == null ? "-" : accountId), "#7A6B6E", 13f, R.font.poppins_regular);
        idRow.addView(idText, new LinearLayout.LayoutParams(0, -2, 1f));
        ImageButton copy = iconButton(R.drawable.ic_copy, localize("Copy account ID", "অ্যাকাউন্ট আইডি কপি করুন"));
        copy.setId(R.id.moreCopyId);
        copy.setOnClickListener(new ClickActionHandler(this, accountId == null ? "" : accountId, copy, 3));
        idRow.addView(copy);
        header.addView(idRow);
        LinearLayout links = new LinearLayout(activity);
        for (Object item : socialLinks) {
            SocialLinkConfig link = (SocialLinkConfig) item;
            if (link.getEnabled() && !StringUtils.isBlank(link.getUrl())) {
                ImageButton button = iconButton(R.drawable.ic_heart, link.getTitle());
                button.setOnClickListener(new ClickActionHandler(this, link, button, 2));
                links.addView(button);
            }
        }
        header.addView(links);
        content.addView(header);
        // Rows: {actionId, English, Bangla}; HomeActionInvoker's default branch (12) is the privacy policy.
        String[][] rows = {
                {"0", "Partner apps", "পার্টনারের অ্যাপ"}, {"1", "App blocks", "অ্যাপ ব্লক"},
                {"2", "Pair with partner", "পার্টনারের সাথে যুক্ত হন"}, {"3", "Permission center", "পারমিশন সেন্টার"},
                {"7", "Send a Nudge", "নাজ পাঠান"}, {"8", "Ring Partner", "পার্টনারকে রিং করুন"},
                {"9", "Alert tones", "অ্যালার্ট টোন"}, {"10", "Language", "ভাষা"},
                {"11", "Support", "সাপোর্ট"}, {"12", "Privacy Policy", "প্রাইভেসি পলিসি"}};
        LinearLayout menu = card();
        for (String[] row : rows) {
            HomeActionInvoker action = new HomeActionInvoker(this, Integer.parseInt(row[0]));
            menu.addView(menuRow(localize(row[1], row[2]), v -> action.invoke()));
        }
        // HoneyCoins: balance, daily check-in, earning tasks and the premium packages.
        menu.addView(menuRow(localize("HoneyCoins", "হানি কয়েন"), v -> startActivity(new Intent(activity, CoinsActivity.class))));
        menu.addView(menuRow(localize("Camouflage icon", "ছদ্মবেশ আইকন") + " · " + CamouflagePresets.getCurrentPreset(activity).label, v -> showCamouflagePicker()));
        menu.addView(menuRow(localize("Custom shortcut", "কাস্টম শর্টকাট"), v -> showShortcutDialog()));
        content.addView(menu);
        LinearLayout toggles = card();
        Switch battery = toggle(localize("Show battery on notification", "নোটিফিকেশনে ব্যাটারি দেখান"),
                PrefsHelper.prefs(activity).getBoolean("show_battery_on_notification", false));
        battery.setOnCheckedChangeListener(new NotificationToggleListener(activity, this));
        toggles.addView(battery);
        Switch calls = toggle(localize("Call detection", "কল শনাক্তকরণ"),
                PrefsHelper.prefs(activity).getBoolean("call_detection_enabled", false));
        calls.setOnCheckedChangeListener(new NotificationToggleListener(this, activity));
        toggles.addView(calls);
        content.addView(toggles);
    }

    /** ActionTask 3 applies the preset chosen here (ClickHandler 4 marks the tapped row). */
    public void showCamouflagePicker() {
        Activity activity = requireHostActivity();
        Dialog dialog = new Dialog(activity);
        LinearLayout card = buildInfoCard(localize("Camouflage icon", "ছদ্মবেশ আইকন"),
                localize("Pick how HoneyPair shows on your home screen.", "হোম স্ক্রিনে HoneyPair কীভাবে দেখাবে তা বেছে নিন।"));
        Ref.ObjectRef choice = new Ref.ObjectRef();
        choice.element = CamouflagePresets.getCurrentPreset(activity).id;
        ArrayList rows = new ArrayList();
        for (Object item : CamouflagePresets.PRESETS) {
            AppCamouflageInfo preset = (AppCamouflageInfo) item;
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            ImageView icon = new ImageView(activity);
            icon.setImageResource(preset.iconRes);
            row.addView(icon, new LinearLayout.LayoutParams(dp(28), dp(28)));
            TextView label = text(localize(preset.label, preset.labelBn) + "\n" + localize(preset.descriptionEn, preset.descriptionBn), "#2C2224", 13.5f, R.font.poppins_regular);
            label.setPadding(dp(12), 0, 0, 0);
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
            ImageView check = new ImageView(activity);
            check.setImageResource(R.drawable.ic_check);
            check.setTag("check_" + preset.id);
            row.addView(check, new LinearLayout.LayoutParams(dp(20), dp(20)));
            boolean selected = preset.id.equals(choice.element);
            row.setBackgroundResource(selected ? R.drawable.bg_tone_row_selected : R.drawable.bg_card_soft);
            check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            row.setOnClickListener(new ClickHandler(preset, choice, rows, activity, 4));
            rows.add(new Pair(preset.id, row));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = dp(6);
            card.addView(row, params);
        }
        card.addView(actions(createOptionButton(this, localize("Cancel", "বাতিল"), true, new DismissListener(dialog, 0), 2),
                createOptionButton(this, localize("Apply", "প্রয়োগ করুন"), false, new ActionTask(dialog, activity, choice, this, 3), 6)));
        showStyledDialog(dialog, card);
    }

    /** ActionTask 4 pins a shortcut to Home under the typed name. */
    public void showShortcutDialog() {
        Activity activity = requireHostActivity();
        Dialog dialog = new Dialog(activity);
        LinearLayout card = buildInfoCard(localize("Custom shortcut", "কাস্টম শর্টকাট"),
                localize("Add a home screen shortcut with a name of your choice.", "আপনার পছন্দের নামে হোম স্ক্রিনে শর্টকাট যোগ করুন।"));
        EditText input = new EditText(activity);
        input.setBackgroundResource(R.drawable.bg_field);
        input.setPadding(dp(16), dp(14), dp(16), dp(14));
        input.setHint(localize("Shortcut name", "শর্টকাটের নাম"));
        card.addView(input);
        card.addView(actions(createOptionButton(this, localize("Cancel", "বাতিল"), true, new DismissListener(dialog, 0), 2),
                createOptionButton(this, localize("Add", "যোগ করুন"), false, new ActionTask(input, this, dialog, activity, 4), 6)));
        showStyledDialog(dialog, card);
    }

    /** A language row of the chooser (HomeActionInvoker 10); ClickHandler 2 saves code and recreates Home. */
    public View createDialogRow(Dialog dialog, String label, String code, String selectedCode) {
        Activity activity = requireHostActivity();
        boolean selected = code.equals(selectedCode) || (!"bn".equals(selectedCode) && "en".equals(code));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(14), dp(16), dp(14));
        row.setBackgroundResource(selected ? R.drawable.bg_tone_row_selected : R.drawable.bg_card_soft);
        row.addView(text(label, "#2C2224", 15f, R.font.poppins_medium), new LinearLayout.LayoutParams(0, -2, 1f));
        if (selected) {
            ImageView check = new ImageView(activity);
            check.setImageResource(R.drawable.ic_check);
            row.addView(check, new LinearLayout.LayoutParams(dp(20), dp(20)));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(8);
        row.setLayoutParams(params);
        row.setOnClickListener(new ClickHandler(activity, code, dialog, this, 2));
        return row;
    }

    /** Shows dialog with layout as its only content on a transparent, nearly full-width window. */
    public void showStyledDialog(Dialog dialog, LinearLayout layout) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getResources().getDisplayMetrics().widthPixels - dp(40), -2);
        }
        dialog.show();
    }

    /** A rounded card with a title and a message, to which callers add their own views. */
    public LinearLayout buildInfoCard(String title, String message) {
        Activity activity = requireHostActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(24), dp(24), dp(24), dp(24));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(24));
        background.setColor(Color.parseColor("#FFF8F7"));
        background.setStroke(dp(1), Color.parseColor("#F2D8D5"));
        layout.setBackground(background);
        layout.addView(text(title, "#2C2224", 21f, R.font.sniglet_regular));
        TextView body = text(message, "#7A6B6E", 14f, R.font.poppins_regular);
        body.setPadding(0, dp(8), 0, 0);
        layout.addView(body);
        return layout;
    }

    /**
     * Shows the ring as running: the bar counts the time left of ms (clamped to 10 s..5 min) on a
     * 0..1000 scale each second; at zero the dialog returns to idle.
     */
    public void startRingCountdown(ProgressBar bar, TextView status, TextView button, long ms) {
        ringTimeoutMs = Math.max(10000L, Math.min(300000L, ms));
        revealStatus(status);
        bar.setMax(1000);
        bar.setVisibility(View.VISIBLE);
        button.setText(localize("Stop ringing", "রিং বন্ধ করুন"));
        if (ringTick != null) {
            mainHandler.removeCallbacks(ringTick);
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (ringTick != this || !isAdded()) {
                    return;
                }
                long left = ringTimeoutMs - (System.currentTimeMillis() - ringStartTime);
                if (left <= 0L) {
                    ringTargetId = "";
                    ringTick = null;
                    bar.setVisibility(View.GONE);
                    status.setText(localize("Ring ended on your partner's phone.", "পার্টনারের ফোনে রিং শেষ হয়েছে।"));
                    button.setText(localize("Play ring", "রিং দিন"));
                    return;
                }
                bar.setProgress((int) (left * 1000L / ringTimeoutMs));
                status.setText(localize("Ringing...", "রিং বাজছে...") + " " + (left / 60000L) + ":" + String.format("%02d", left / 1000L % 60L));
                mainHandler.postDelayed(this, 1000L);
            }
        };
        ringTick = tick;
        mainHandler.post(tick);
    }

    public void showToast(String message) {
        if (!StringUtils.isBlank(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks the running presence monitor to publish again, so the battery setting shows at once. */
    public void notifyBatteryChanged() {
        Activity activity = requireHostActivity();
        if (PresenceMonitorService.isRunning) {
            activity.startService(new Intent(activity, PresenceMonitorService.class).setAction(PresenceMonitorService.ACTION_REFRESH));
        }
    }

    public void showCallDetectionUnavailable() {
        showMessageDialog(this, localize("Call detection unavailable", "কল শনাক্তকরণ পাওয়া যাচ্ছে না"),
                localize("This phone does not let HoneyPair detect calls.", "এই ফোনে HoneyPair কল শনাক্ত করতে পারে না।"), null, null, null, null, 124);
    }

    /** Gets the signed-in uid, then runs job with it (jobs post their own work); a token failure goes to onError. */
    public void runAsync(Function1 job, Function1 onError) {
        AuthTokenUtils.attachListeners(job, onError);
    }

    /** Opens url in the browser when it is https, else shows notConfigured. */
    public void openLink(String url, String title, String notConfigured) {
        Uri uri = Uri.parse(url == null ? "" : url.trim());
        if (!"https".equalsIgnoreCase(uri.getScheme()) || StringUtils.isBlank(uri.getHost())) {
            showMessageDialog(this, title, StringUtils.isBlank(notConfigured) ? localize("This link is not available.", "এই লিংকটি পাওয়া যাচ্ছে না।") : notConfigured, null, null, null, null, 124);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (RuntimeException e) {
            showToast(localize("No app can open this link.", "এই লিংক খোলার মতো কোনো অ্যাপ নেই।"));
        }
    }

    /** Only the stored language "bn" picks the Bangla text. */
    public String localize(String english, String bangla) {
        return "bn".equals(PrefsHelper.getLanguage(requireHostActivity())) ? bangla : english;
    }

    public int dp(int value) {
        return Math.round(value * requireHostActivity().getResources().getDisplayMetrics().density);
    }

    public Activity requireHostActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("MoreFragment " + this + " is not attached to an activity.");
        }
        return activity;
    }

    private TextView text(String value, String color, float size, int font) {
        TextView view = new TextView(requireHostActivity());
        view.setText(value);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(size);
        view.setTypeface(FontLoader.getFont(requireHostActivity(), font));
        return view;
    }

    private LinearLayout card() {
        LinearLayout card = new LinearLayout(requireHostActivity());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_home_card_warm);
        card.setPadding(dp(16), dp(12), dp(16), dp(12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(14);
        card.setLayoutParams(params);
        return card;
    }

    private TextView menuRow(String label, View.OnClickListener listener) {
        TextView row = text(label, "#2C2224", 15f, R.font.poppins_medium);
        row.setPadding(0, dp(13), 0, dp(13));
        row.setOnClickListener(listener);
        return row;
    }

    private ImageButton iconButton(int icon, String description) {
        ImageButton button = new ImageButton(requireHostActivity());
        button.setImageResource(icon);
        button.setImageTintList(ColorStateList.valueOf(Color.parseColor("#D67472")));
        button.setBackground(null);
        button.setContentDescription(description);
        return button;
    }

    private Switch toggle(String label, boolean checked) {
        Switch toggle = new Switch(requireHostActivity());
        toggle.setText(label);
        toggle.setTextColor(Color.parseColor("#2C2224"));
        toggle.setTypeface(FontLoader.getFont(requireHostActivity(), R.font.poppins_medium));
        toggle.setPadding(0, dp(8), 0, dp(8));
        toggle.setChecked(checked);
        return toggle;
    }

    private LinearLayout actions(TextView cancel, TextView confirm) {
        LinearLayout actions = new LinearLayout(requireHostActivity());
        actions.setGravity(Gravity.CENTER_VERTICAL);
        actions.setPadding(0, dp(18), 0, 0);
        actions.addView(cancel);
        actions.addView(confirm);
        return actions;
    }
}
