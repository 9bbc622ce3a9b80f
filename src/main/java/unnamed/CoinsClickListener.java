/*
 * Handles the clicks of the coins screen with one listener class whose fixed action number picks
 * the behaviour: 0 starts a daily reward claim on the activity's executor, 1 closes the screen, 2
 * reloads data, 3 opens the packages screen, and any other value builds and shows a coin-history
 * dialog. The claim path sets the activity's claiming flag and rebinds the UI before queueing the
 * work, so that flag guards against overlapping claims. The history dialog shares an offset
 * counter and two boolean flags between the first loadHistory call and the load-more button's
 * listener, so both page through the same position.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.PackagesActivity;
import com.dallerio.honeypair.R;
import kotlin.jvm.internal.Ref.IntRef;

public final class CoinsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 each have their own case, and every other value falls through to the history
     * dialog.
     */
    public final int action;
    public final CoinsActivity activity;

    public CoinsClickListener(CoinsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                CoinsActivity activity = this.activity;
                if (activity.claiming) {
                    // Prevent multiple claims at once
                    return;
                }
                // Set before rebinding so that bindState already sees a claim in progress. Nothing
                // in this listener clears it, so it stays true until code elsewhere resets it.
                activity.claiming = true;
                if (activity.uiState != null) {
                    // uiState can be null, for example before any data has loaded. In that case
                    // the rebind is skipped and only the status text changes.
                    activity.bindState(activity.uiState);
                }
                TextView textView = activity.statusText;
                if (textView == null) {
                    // throwUninitialized reports the unset view, and the throw null ends the path
                    // so textView is known to be non-null below.
                    Objects2.throwUninitialized("statusText");
                    throw null;
                }
                // localize receives the English text and a second-language variant, and the
                // activity decides which one is shown.
                textView.setText(activity.localize("Claiming daily reward...", "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));
                // The claim runs on the activity's executor rather than inside the click handler,
                // so the UI thread returns at once.
                activity.executor.execute(new TaskRunnable(activity, 1));
                break;
            case 1:
                // Close the activity
                this.activity.finish();
                break;
            case 2:
                this.activity.loadData(false);
                break;
            case 3:
                // Open packages screen
                this.activity.startActivity(new Intent(this.activity, PackagesActivity.class));
                break;
            default:
                final CoinsActivity activity2 = this.activity;
                // Full coin history dialog (with load-more progressive loading)
                final Dialog historyDialog = new Dialog(activity2);
                // Feature 1 is requested before setContentView below, because Android accepts
                // window features only before content is set.
                historyDialog.requestWindowFeature(1);

                // These holders let the first-page load and every later load-more click share
                // mutable state created in this method: the next offset, a guard against
                // concurrent loads, and an end-of-history marker.
                final IntRef offset = new IntRef();
                final Ref.BooleanRef isLoading = new Ref.BooleanRef();
                final Ref.BooleanRef hasEndedFlag = new Ref.BooleanRef();

                final LinearLayout historyList = new LinearLayout(activity2);
                historyList.setOrientation(LinearLayout.VERTICAL);

                final TextView historyStatus = new TextView(activity2);
                historyStatus.setTypeface(FontLoader.getFont(activity2, R.font.poppins));
                historyStatus.setTextColor(-8754322);
                historyStatus.setTextSize(13f);
                historyStatus.setGravity(Gravity.CENTER);
                historyStatus.setText(activity2.localize("Loading coin history...", "\u0995\u09df\u09c7\u09a8\u09c7\u09b0 \u0987\u09a4\u09bf\u09b9\u09be\u09b8 \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."));
                historyStatus.setPadding(activity2.dpToPx(12), activity2.dpToPx(18), activity2.dpToPx(12), activity2.dpToPx(18));

                Button loadMoreBtn = new Button(activity2);
                loadMoreBtn.setText(activity2.localize("Load more", "\u0986\u09b0\u0993 \u09a6\u09c7\u0996\u09c1\u09a8"));
                loadMoreBtn.setAllCaps(false);
                loadMoreBtn.setStateListAnimator(null);
                loadMoreBtn.setTypeface(FontLoader.getFont(activity2, R.font.poppins_semibold));
                loadMoreBtn.setTextColor(-13884892);
                loadMoreBtn.setBackground(activity2.getDrawable(R.drawable.bg_button_secondary));

                // -1 is MATCH_PARENT, so the button spans the panel width at a fixed 48 dp height.
                LinearLayout.LayoutParams loadMoreBtnParams = new LinearLayout.LayoutParams(-1, activity2.dpToPx(48));
                loadMoreBtnParams.topMargin = activity2.dpToPx(10);
                loadMoreBtn.setLayoutParams(loadMoreBtnParams);
                // The button's listener gets the same holders, dialog and views as the initial
                // load, so each press continues from the offset where the previous page stopped.
                loadMoreBtn.setOnClickListener(new CoinsDialogClickListener(isLoading, hasEndedFlag, offset, historyDialog, loadMoreBtn, historyList, historyStatus, activity2));

                LinearLayout panel = new LinearLayout(activity2);
                panel.setOrientation(LinearLayout.VERTICAL);

                GradientDrawable panelBg = new GradientDrawable();
                panelBg.setShape(GradientDrawable.RECTANGLE);
                panelBg.setColor(-1801);
                panelBg.setCornerRadius(activity2.dpToPx(20));
                panelBg.setStroke(activity2.dpToPx(1), -861995);
                panel.setBackground(panelBg);
                panel.setPadding(activity2.dpToPx(20), activity2.dpToPx(18), activity2.dpToPx(20), activity2.dpToPx(18));

                LinearLayout header = new LinearLayout(activity2);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);

                TextView title = new TextView(activity2);
                title.setText(activity2.localize("Coin history", "\u0995\u09df\u09c7\u09a8\u09c7\u09b0 \u0987\u09a4\u09bf\u09b9\u09be\u09b8"));
                title.setTypeface(FontLoader.getFont(activity2, R.font.sniglet));
                title.setTextColor(-13884892);
                title.setTextSize(20f);
                title.setIncludeFontPadding(false);
                // Width 0 with weight 1 lets the title take all the space left beside the close
                // button.
                title.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
                header.addView(title);

                ImageButton closeBtn = new ImageButton(activity2);
                closeBtn.setContentDescription(activity2.localize("Close", "\u09ac\u09a8\u09cd\u09a7"));
                closeBtn.setImageResource(R.drawable.ic_close);
                closeBtn.setColorFilter(-13884892);
                closeBtn.setScaleType(ImageView.ScaleType.CENTER);
                header.setGravity(Gravity.CENTER);
                closeBtn.setBackground(activity2.getDrawable(R.drawable.bg_home_notify_btn));
                closeBtn.setPadding(activity2.dpToPx(9), activity2.dpToPx(9), activity2.dpToPx(9), activity2.dpToPx(9));

                LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(activity2.dpToPx(42), activity2.dpToPx(42));
                closeParams.setMarginStart(activity2.dpToPx(12));
                closeBtn.setLayoutParams(closeParams);
                closeBtn.setOnClickListener(new CancelListener(historyDialog, 0));
                header.addView(closeBtn);
                panel.addView(header);

                TextView subtitle = new TextView(activity2);
                subtitle.setText(activity2.localize("Showing saved server transactions for this account.", "\u098f\u0987 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u09b2\u09c7\u09a8\u09a6\u09c7\u09a8\u09b8\u09ae\u09c2\u09b9 \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09b9\u099a\u09cd\u099b\u09c7\u0964"));
                subtitle.setTypeface(FontLoader.getFont(activity2, R.font.poppins));
                subtitle.setTextColor(-8754322);
                subtitle.setTextSize(12f);

                LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-1, -2);
                subtitleParams.topMargin = activity2.dpToPx(8);
                subtitle.setLayoutParams(subtitleParams);
                panel.addView(subtitle);

                // Wrap historyList in the scroll container
                final ScrollView historyScroll = new ScrollView(activity2);
                historyScroll.setFillViewport(false);
                // Mode 2 disables the over-scroll effect on the list.
                historyScroll.setOverScrollMode(2);
                // The list wraps its height so it can grow taller than the scroll view and be
                // scrolled.
                historyScroll.addView(historyList, new FrameLayout.LayoutParams(-1, -2));

                // Height 0 with weight 1 gives the scroll view only the space left after the
                // header, subtitle, status text and button, so those stay visible below it as the
                // list grows.
                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1f);
                scrollParams.topMargin = activity2.dpToPx(16);
                historyScroll.setLayoutParams(scrollParams);
                panel.addView(historyScroll);
                panel.addView(historyStatus);
                panel.addView(loadMoreBtn);

                // The content fills the dialog window, and the window's real size is set after
                // show below.
                historyDialog.setContentView(panel, new ViewGroup.LayoutParams(-1, -1));

                Window window2 = historyDialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                }
                historyDialog.show();

                Window window = historyDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setDimAmount(0.55f);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setGravity(Gravity.CENTER);
                    // The width is the screen width minus 36 dp, but never below 280 dp. For
                    // example, if dpToPx(36) is 72 and dpToPx(280) is 560, a 720 px wide screen
                    // gives 648 px. On screens narrower than the floor, the dialog can be wider
                    // than the display.
                    int w = activity2.getResources().getDisplayMetrics().widthPixels - activity2.dpToPx(36);
                    int minW = activity2.dpToPx(280);
                    if (w < minW) {
                        w = minW;
                    }
                    // The height follows the same rule with a 420 dp floor, so on short screens
                    // the dialog can be taller than the display.
                    int h = activity2.getResources().getDisplayMetrics().heightPixels - activity2.dpToPx(36);
                    int minH = activity2.dpToPx(420);
                    if (h < minH) {
                        h = minH;
                    }
                    window.setLayout(w, h);
                }
                // Start loading the first page
                CoinsActivity.loadHistory(isLoading, hasEndedFlag, offset, historyDialog, loadMoreBtn, historyList, historyStatus, activity2);
                break;
        }
    }
}
