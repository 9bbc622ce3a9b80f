/*
 * Implements a no-argument callback that, when invoked, runs one fixed More-screen action chosen
 * by an integer id given at construction. Depending on the id, it opens the support or privacy
 * links, shows a language chooser, opens the alert tones screen, shows the Ring Partner or nudge
 * dialog, or asks the host HomeActivity to switch screens. The dialogs are built in code from the
 * fragment's helpers (dp, localize, buildInfoCard, createOptionButton) and shown through
 * showStyledDialog. The ring dialog also writes its views into the fragment and reads ringTargetId
 * and ringTimeoutMs from it, so that state is shared with the fragment's other ring code.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallerio.honeypair.AlertTonesActivity;
import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.R;

import java.util.List;

/**
 * Runs one of the More screen's actions, selected by {@link #actionId}.
 */
public final class HomeActionInvoker
implements Function0 {
    /**
     * Never changes after construction; the values 0 through 11 each select a case, and any other
     * value, such as 12 or -1, runs the default privacy-policy branch.
     */
    public final int actionId;
    /**
     * Supplies the context, sizing, text and dialog helpers for every branch, and receives the
     * ring dialog's views in the Ring Partner branch.
     */
    public final MoreFragment fragment;

    public HomeActionInvoker(MoreFragment moreFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = moreFragment;
    }

    /**
     * Runs the action for actionId and always returns kotlin.Unit.INSTANCE, including when nothing is
     * shown because the host is not a HomeActivity.
     */
    @Override
    public final Object invoke() {
        // Each branch returns on its own, so no case falls through into the next one.
        switch (this.actionId) {
            default: {
                // Each localize call here and below passes an English text first and a
                // second-language text after it; the third argument of openLink is the text about
                // a link that is not configured.
                this.fragment.openLink(this.fragment.privacyPolicyUrl, this.fragment.localize("Privacy Policy", "\u09aa\u09cd\u09b0\u09be\u0987\u09ad\u09c7\u09b8\u09bf \u09aa\u09b2\u09bf\u09b8\u09bf"), this.fragment.localize("Privacy policy link is not configured yet.", "\u09aa\u09cd\u09b0\u09be\u0987\u09ad\u09c7\u09b8\u09bf \u09aa\u09b2\u09bf\u09b8\u09bf \u09b2\u09bf\u0982\u0995 \u098f\u0996\u09a8\u09cb \u09b8\u09c7\u099f \u0995\u09b0\u09be \u09b9\u09df\u09a8\u09bf\u0964"));
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                // Has the same shape as the default branch, but uses the support URL and texts.
                this.fragment.openLink(this.fragment.supportUrl, this.fragment.localize("Support", "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f"), this.fragment.localize("Support link is not configured yet.", "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09b2\u09bf\u0982\u0995 \u098f\u0996\u09a8\u09cb \u09b8\u09c7\u099f \u0995\u09b0\u09be \u09b9\u09df\u09a8\u09bf\u0964"));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                // The host activity serves as the Context for the preferences, the fonts and every
                // view built in this branch.
                Context context = this.fragment.requireHostActivity();
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // The saved language code picks the chooser's strings and is passed to both rows,
                // so each row can compare its own code with it.
                String selected = PrefsHelper.getLanguage(context);
                DialogText strings = AppUtils.chooserStringsFor(selected);
                // The dialog is created before its content so it can be handed to each language
                // row.
                Dialog dialog = new Dialog(context);
                LinearLayout layout = new LinearLayout(context);
                // The title row, subtitle and the two language rows stack top to bottom.
                layout.setOrientation(LinearLayout.VERTICAL);
                // dp converts the value, so the card has a padding of 24 dp on every side.
                layout.setPadding(this.fragment.dp(24), this.fragment.dp(24), this.fragment.dp(24), this.fragment.dp(24));
                // Builds a rounded card background with a 24 dp corner radius, a fill colour and a
                // 1 dp border.
                GradientDrawable background = new GradientDrawable();
                background.setShape(0);
                background.setCornerRadius((float)this.fragment.dp(24));
                background.setColor(Color.parseColor((String)"#FFF8F7"));
                background.setStroke(this.fragment.dp(1), Color.parseColor((String)"#F2D8D5"));
                layout.setBackground(background);
                LinearLayout titleRow = new LinearLayout(context);
                titleRow.setOrientation(LinearLayout.HORIZONTAL);
                // The heart icon lines up with the middle of the title text.
                titleRow.setGravity(Gravity.CENTER_VERTICAL);
                TextView title = new TextView(context);
                // setStyledText receives the text, a hex colour string and a size in sp.
                EnumUtils.setStyledText(title, strings.title, "#2C2224", 23.0f);
                title.setTypeface(FontLoader.getFont(context, R.font.sniglet_regular));
                // The paint draws a fake bold on top of the loaded font.
                title.getPaint().setFakeBoldText(true);
                // Turning off the font padding removes the extra space above and below the glyphs,
                // which keeps the title tight against the 22 dp icon.
                title.setIncludeFontPadding(false);
                ImageView heartIcon = new ImageView(context);
                // The icon is a fixed 22 by 22 dp square, and its 8 dp start margin separates it
                // from the title.
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(this.fragment.dp(22), this.fragment.dp(22));
                logoParams.setMarginStart(this.fragment.dp(8));
                heartIcon.setLayoutParams(logoParams);
                heartIcon.setImageResource(R.drawable.ic_title_heart);
                // The heart is decoration and screen readers skip it.
                heartIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                titleRow.addView(title);
                titleRow.addView(heartIcon);
                layout.addView(titleRow);
                TextView subtitle = new TextView(context);
                EnumUtils.setStyledText(subtitle, strings.body, "#7A6B6E", 14.0f);
                subtitle.setTypeface(FontLoader.getFont(context, R.font.poppins_regular));
                // Adds 3 dp to each line height and keeps the multiplier at 1.
                subtitle.setLineSpacing((float)this.fragment.dp(3), 1.0f);
                // The 8 dp top and 18 dp bottom padding separate the subtitle from the title row
                // above and from the language rows below.
                subtitle.setPadding(0, this.fragment.dp(8), 0, this.fragment.dp(18));
                layout.addView(subtitle);
                // The English row uses the code "en" and the second row uses "bn"; both rows get
                // the same dialog and the same saved code.
                layout.addView(this.fragment.createDialogRow(dialog, "English", "en", selected));
                layout.addView(this.fragment.createDialogRow(dialog, strings.bengaliLabel, "bn", selected));
                // The card appears only after every child has been added to it.
                this.fragment.showStyledDialog(dialog, layout);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                // Opens AlertTonesActivity on top of the host activity and returns at once.
                this.fragment.startActivity(new Intent(this.fragment.requireHostActivity(), AlertTonesActivity.class));
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Context context = this.fragment.requireHostActivity();
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // Without a connected partner, only a message dialog appears and no ring views are
                // built.
                if (!PrefsHelper.isPartnerConnected(context)) {
                    MoreFragment.showMessageDialog(this.fragment, this.fragment.localize("Partner not connected", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09df"), this.fragment.localize("Connect with your partner first. Ring Partner works only when both partners connect each other.", "\u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964 \u09a6\u09c1\u099c\u09a8 \u09a6\u09c1\u099c\u09a8\u0995\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09b2\u09c7 \u09a4\u09ac\u09c7\u0987 Ring Partner \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09af\u09be\u09ac\u09c7\u0964"), null, null, null, null, 124);
                    return kotlin.Unit.INSTANCE;
                }
                List notificationSounds = SoundCatalog.ringtones;
                // The saved ring tone id is looked up in the "ring" options, and the label of the
                // result goes into the card's body text.
                String selectedTone = PrefsHelper.getRingToneId(context);
                ToneItem selected = SoundCatalog.findOption("ring", selectedTone);
                TextView status = new TextView(context);
                LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-1, -2);
                statusParams.topMargin = this.fragment.dp(14);
                status.setLayoutParams(statusParams);
                // A non-blank ringTargetId is treated as a ring already in progress, so the status
                // text, the bar's visibility and the button label all follow that same check.
                EnumUtils.setStyledText(status, StringUtils.isBlank(this.fragment.ringTargetId) ? this.fragment.localize("Your partner's phone will ring for up to 5 minutes when it is reachable.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a5\u09be\u0995\u09b2\u09c7 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09eb \u09ae\u09bf\u09a8\u09bf\u099f \u09b0\u09bf\u0982 \u09ac\u09be\u099c\u09ac\u09c7\u0964") : this.fragment.localize("Ringing...", "\u09b0\u09bf\u0982 \u09ac\u09be\u099c\u099b\u09c7..."), "#7A6B6E", 13.5f);
                status.setTypeface(FontLoader.getFont(context, R.font.poppins));
                status.setLineSpacing((float)this.fragment.dp(3), 1.0f);
                // The bar is built in code and starts empty.
                ProgressBar progress = new ProgressBar(context, null, 16842872);
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, this.fragment.dp(8));
                progressParams.topMargin = this.fragment.dp(14);
                progress.setLayoutParams(progressParams);
                // With a maximum of 1000, a progress of 250 fills a quarter of the bar.
                progress.setMax(1000);
                progress.setProgress(0);
                // The bar shows only while a ring is active,
                // so it takes no space otherwise.
                progress.setVisibility(StringUtils.isBlank(this.fragment.ringTargetId) ? View.GONE : View.VISIBLE);
                progress.setProgressTintList(ColorStateList.valueOf((int)Color.parseColor((String)"#D67472")));
                progress.setProgressBackgroundTintList(ColorStateList.valueOf((int)Color.parseColor((String)"#EADBD8")));
                Dialog dialog = new Dialog(context);
                // The tone label is inserted into both bodies: the English body uses
                // EnumUtils.concat and the second-language body uses plain string concatenation.
                LinearLayout layout = this.fragment.buildInfoCard(this.fragment.localize("Ring Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u09b0\u09bf\u0982 \u0995\u09b0\u09c1\u09a8"), this.fragment.localize(EnumUtils.concat("Use this when you need your partner's attention. The selected Ring Partner tone is ", selected.label, "."), "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ae\u09a8\u09cb\u09af\u09cb\u0997 \u09a6\u09b0\u0995\u09be\u09b0 \u09b9\u09b2\u09c7 \u098f\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09bf\u09a4 Ring Partner \u099f\u09cb\u09a8: " + selected.label + "\u0964"));
                // Status and bar sit under the card's body and above the button row, in the order
                // they are added.
                layout.addView(status);
                layout.addView(progress);
                LinearLayout actions = new LinearLayout(context);
                LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                actionParams.topMargin = this.fragment.dp(18);
                actions.setLayoutParams(actionParams);
                actions.setGravity(Gravity.CENTER_VERTICAL);
                actions.setOrientation(LinearLayout.HORIZONTAL);
                // The Close button dismisses the dialog through DismissListener, which also fires
                // the dismiss listener set below.
                actions.addView(MoreFragment.createOptionButton(this.fragment, this.fragment.localize("Close", "\u09ac\u09a8\u09cd\u09a7"), true, new DismissListener(dialog, 1), 2));
                TextView stopRing = MoreFragment.createOptionButton(this.fragment, StringUtils.isBlank(this.fragment.ringTargetId) ? this.fragment.localize("Play ring", "\u09b0\u09bf\u0982 \u09a6\u09bf\u09a8") : this.fragment.localize("Stop ringing", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8"), false, new NoOpClickListener(2), 6);
                // This listener replaces the one given to createOptionButton; ClickHandler
                // receives the fragment, the status text, the bar and this button.
                stopRing.setOnClickListener(new ClickHandler(this.fragment, status, progress, stopRing, 3));
                actions.addView(stopRing);
                layout.addView(actions);
                // The fragment keeps these three views, so code outside this dialog can reach the
                // open ring dialog's views.
                this.fragment.ringLabel = status;
                this.fragment.ringProgress = progress;
                this.fragment.ringStatus = stopRing;
                // The dismiss listener receives the same three views that were just stored in the
                // fragment.
                dialog.setOnDismissListener(new RingDialogDismissListener(this.fragment, status, progress, stopRing, 0));
                this.fragment.showStyledDialog(dialog, layout);
                if (!StringUtils.isBlank(this.fragment.ringTargetId)) {
                    // The countdown starts only after the dialog is shown, and only when a ring is
                    // already active; it uses the fragment's ringTimeoutMs.
                    this.fragment.startRingCountdown(progress, status, stopRing, this.fragment.ringTimeoutMs);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Context context = this.fragment.requireHostActivity();
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // Unlike the ring branch, the connected case comes first here and the message
                // dialog is the fallback.
                if (PrefsHelper.isPartnerConnected(context)) {
                    Dialog dialog = new Dialog(context);
                    EditText input = new EditText(context);
                    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, -2);
                    inputParams.topMargin = this.fragment.dp(14);
                    input.setLayoutParams(inputParams);
                    input.setBackground(context.getDrawable(R.drawable.bg_field));
                    input.setPadding(this.fragment.dp(16), this.fragment.dp(14), this.fragment.dp(16), this.fragment.dp(14));
                    input.setHint(this.fragment.localize("Message (optional)", "\u09ae\u09c7\u09b8\u09c7\u099c (\u0990\u099a\u09cd\u099b\u09bf\u0995)"));
                    input.setHintTextColor(Color.parseColor((String)"#A09094"));
                    input.setTextColor(Color.parseColor((String)"#2C2224"));
                    input.setTextSize(14.5f);
                    input.setTypeface(FontLoader.getFont(context, R.font.poppins_medium));
                    // The field shows at least 2 lines and grows to at most 3.
                    input.setMinLines(2);
                    input.setMaxLines(3);
                    // Sentence-capitalised text that can wrap over lines.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // LengthFilter caps the message at 160 characters, and text typed or pasted
                    // beyond that limit is cut off.
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
                    LinearLayout layout = this.fragment.buildInfoCard(this.fragment.localize("Send a Nudge", "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8"), this.fragment.localize("Your partner will receive a gentle notification. The title uses the name they saved for you and cannot be changed here.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0995\u099f\u09bf \u09a8\u09b0\u09ae \u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09aa\u09be\u09ac\u09c7\u09a8\u0964 \u099f\u09be\u0987\u099f\u09c7\u09b2\u09c7 \u09a4\u09be\u09b0\u09be \u0986\u09aa\u09a8\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09af\u09c7 \u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u09b8\u09c7\u099f\u09be\u0987 \u09af\u09be\u09ac\u09c7, \u098f\u0996\u09be\u09a8\u09c7 \u09b8\u09c7\u099f\u09bf \u09ac\u09a6\u09b2\u09be\u09a8\u09cb \u09af\u09be\u09ac\u09c7 \u09a8\u09be\u0964"));
                    layout.addView(input);
                    LinearLayout actions = new LinearLayout(context);
                    LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                    actionParams.topMargin = this.fragment.dp(18);
                    actions.setLayoutParams(actionParams);
                    actions.setGravity(Gravity.CENTER_VERTICAL);
                    actions.setOrientation(LinearLayout.HORIZONTAL);
                    actions.addView(MoreFragment.createOptionButton(this.fragment, this.fragment.localize("Cancel", "\u09ac\u09be\u09a4\u09bf\u09b2"), true, new DismissListener(dialog, 0), 2));
                    // The Send button hands the field, the dialog and the fragment to
                    // SendClickListener; this branch does not read the text itself.
                    actions.addView(MoreFragment.createOptionButton(this.fragment, this.fragment.localize("Send", "\u09aa\u09be\u09a0\u09be\u09a8"), false, new SendClickListener(input, dialog, this.fragment, 4), 6));
                    layout.addView(actions);
                    this.fragment.showStyledDialog(dialog, layout);
                    // Focus is requested after the dialog is shown, so the field is already
                    // attached to the dialog's window.
                    input.requestFocus();
                    Window window = dialog.getWindow();
                    // If the dialog has no window, the branch ends without setting the soft-input
                    // mode, and the dialog stays open.
                    if (window == null) return kotlin.Unit.INSTANCE;
                    // The mode is applied to the shown dialog's window after the field has focus.
                    window.setSoftInputMode(4);
                    return kotlin.Unit.INSTANCE;
                }
                MoreFragment.showMessageDialog(this.fragment, this.fragment.localize("Partner not connected", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09df"), this.fragment.localize("Connect with your partner first. Nudges work only when both partners connect each other.", "\u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964 \u09a6\u09c1\u099c\u09a8 \u09a6\u09c1\u099c\u09a8\u0995\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09b2\u09c7 \u09a4\u09ac\u09c7\u0987 \u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09af\u09be\u09ac\u09c7\u0964"), null, null, null, null, 124);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Activity activity = this.fragment.getActivity();
                // Navigation needs a HomeActivity host; if the fragment is detached or hosted
                // elsewhere, this branch does nothing and still returns Unit.
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                // Cases 2, 4 and 6 all open the connect screen.
                homeActivity.showConnectFragment();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                // Cases 0 and 5 both call showMoreFragment(false), and case 1 passes true.
                homeActivity.showMoreFragment(false);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                homeActivity.showConnectFragment();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                // A new PermissionCenterFragment is created for each call and shown with the tag
                // "more".
                homeActivity.showFragment(new PermissionCenterFragment(), "more");
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                homeActivity.showConnectFragment();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                homeActivity.showMoreFragment(true);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                Activity activity = this.fragment.getActivity();
                HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity)activity : null;
                if (homeActivity == null) return kotlin.Unit.INSTANCE;
                homeActivity.showMoreFragment(false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
