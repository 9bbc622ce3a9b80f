package com.dallerio.honeypair;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref.IntRef;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BackendApi;
import unnamed.BackgroundRequest;
import unnamed.TaskRunnable2;
import unnamed.BalanceSnapshot;
import unnamed.Checks;
import unnamed.CoinLedgerEntry;
import unnamed.CoinsClickListener;
import unnamed.FontLoader;
import unnamed.NamedThreadFactory;
import unnamed.OsVersion;
import unnamed.PrefsHelper;
import unnamed.PremiumState;
import unnamed.ResponseMapper;
import unnamed.Result2;
import unnamed.RewardInfo;
import unnamed.TaskGroup;

/**
 * HoneyCoins: balance, earned and spent totals, premium, the daily check-in, earning categories
 * and the latest coin movements, all from GET /api/earnings.
 */
public final class CoinsActivity extends Activity {
    public static final int DEFAULT_MODE = 0;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));
    public BackendApi api;
    public boolean claiming;
    public RewardInfo uiState;
    public TextView statusText;
    public TextView balanceText;
    public TextView totalsText;
    public TextView premiumText;
    public TextView checkInText;
    public Button claimButton;
    public LinearLayout categoryList;
    public LinearLayout recentList;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ArrayUtils.setEdgeToEdge(getWindow());
        setContentView(R.layout.activity_coins);
        api = new BackendApi(this);
        statusText = findViewById(R.id.coinsStatusText);
        balanceText = findViewById(R.id.coinsBalanceText);
        totalsText = findViewById(R.id.coinsTotalsText);
        premiumText = findViewById(R.id.coinsPremiumText);
        checkInText = findViewById(R.id.coinsCheckInText);
        claimButton = findViewById(R.id.coinsClaimButton);
        categoryList = findViewById(R.id.coinsCategories);
        recentList = findViewById(R.id.coinsRecentList);
        Button packages = findViewById(R.id.coinsPackagesButton);
        Button history = findViewById(R.id.coinsHistoryButton);
        packages.setText(localize("Premium packages", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c"));
        history.setText(localize("Coin history", "\u0995\u09df\u09c7\u09a8\u09c7\u09b0 \u0987\u09a4\u09bf\u09b9\u09be\u09b8"));
        View back = findViewById(R.id.coinsBackButton);
        View refresh = findViewById(R.id.coinsRefreshButton);
        claimButton.setOnClickListener(new CoinsClickListener(this, 0));
        back.setOnClickListener(new CoinsClickListener(this, 1));
        refresh.setOnClickListener(new CoinsClickListener(this, 2));
        packages.setOnClickListener(new CoinsClickListener(this, 3));
        history.setOnClickListener(new CoinsClickListener(this, 4));
        OsVersion.applyClickTargets(new View[]{back, refresh, claimButton, packages, history});
        loadData(false);
    }

    /** Reloads on return from a task or a purchase, without replacing the screen by a load error. */
    @Override
    public void onRestart() {
        super.onRestart();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    public static String getAuthTokenFromSession() throws Exception {
        return PackagesActivity.getAuthToken();
    }

    public String localize(String en, String bn) {
        return AppUtils.isBangla(this) ? bn : en;
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** A silent load leaves the screen as it is when it fails. */
    public void loadData(boolean silent) {
        if (!silent) {
            statusText.setText(localize("Loading HoneyCoins...", "\u09b9\u09be\u09a8\u09bf \u0995\u09df\u09c7\u09a8 \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."));
        }
        executor.execute(new BackgroundRequest(this, () -> api.request("/api/earnings", "GET", getAuthTokenFromSession(), null,
                new ResponseMapper(api, 11)), "Could not load HoneyCoins.", r -> () -> {
            // TaskRunnable2 0 shows the state or the failure; the loading line goes first.
            if (!silent && r.success && r.value != null) {
                statusText.setText("");
            }
            new TaskRunnable2(0, r, this, silent).run();
        }));
    }

    public void bindState(RewardInfo state) {
        uiState = state;
        balanceText.setText(Checks.formatCoins(state.balance) + " HoneyCoins");
        totalsText.setText(localize("Earned ", "\u0986\u09df ") + Checks.formatCoins(state.earnedTotal)
                + localize(" \u00b7 Spent ", " \u00b7 \u0996\u09b0\u099a ") + Checks.formatCoins(state.spentTotal));
        PremiumState premium = state.premium;
        premiumText.setText(PremiumState.isActive(premium)
                ? localize("Premium until ", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b6\u09c7\u09b7 ") + DateFormat.format("dd MMM yyyy", premium.expiresAt)
                : premium != null && premium.active ? localize("Premium is active on another device.", "\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964")
                : localize("Free plan", "\u09ab\u09cd\u09b0\u09bf \u09aa\u09cd\u09b2\u09cd\u09af\u09be\u09a8"));
        boolean canClaim = state.dailyCheckIn.available;
        checkInText.setText(canClaim
                ? localize("Daily check-in: +", "\u09a6\u09c8\u09a8\u09bf\u0995 \u099a\u09c7\u0995-\u0987\u09a8: +") + Checks.formatCoins(state.dailyCheckIn.reward) + " HoneyCoins"
                : localize("Checked in today. Come back tomorrow.", "\u0986\u099c \u099a\u09c7\u0995-\u0987\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u0986\u0997\u09be\u09ae\u09c0\u0995\u09be\u09b2 \u0986\u09ac\u09be\u09b0 \u0986\u09b8\u09c1\u09a8\u0964"));
        // The button stays usable after a claim: the server answers a second claim with its reason.
        claimButton.setText(claiming ? localize("Claiming...", "\u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7...")
                : canClaim ? localize("Claim daily reward", "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09a8\u09bf\u09a8")
                : localize("Claimed today", "\u0986\u099c \u09a8\u09c7\u0993\u09df\u09be \u09b9\u09df\u09c7\u099b\u09c7"));
        claimButton.setEnabled(!claiming);

        categoryList.removeAllViews();
        List<TaskGroup> categories = state.categories;
        categoryList.addView(line(!state.enabled ? localize("Earning tasks are temporarily unavailable", "\u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u099f\u09be\u09b8\u09cd\u0995 \u09b8\u09be\u09ae\u09df\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964")
                : categories.isEmpty() ? localize("No earning categories are available right now", "\u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987\u0964")
                : localize("Choose a task category to start earning", "\u0986\u09df \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8"), -8754322));
        for (TaskGroup category : state.enabled ? categories : java.util.Collections.<TaskGroup>emptyList()) {
            LinearLayout row = card();
            row.setId(R.id.coinsCategoryRow);
            row.addView(line(category.title, -13884892));
            row.addView(line(category.subtitle, -8754322));
            // The row opens the category's tasks.
            row.setOnClickListener(v -> startActivity(new Intent(this, EarningTasksActivity.class)
                    .putExtra("category_id", category.id).putExtra("category_title", category.title)));
            categoryList.addView(row);
        }

        recentList.removeAllViews();
        recentList.addView(line(localize("Recent activity", "\u09b8\u09be\u09ae\u09cd\u09aa\u09cd\u09b0\u09a4\u09bf\u0995"), -8754322));
        for (CoinLedgerEntry entry : state.recentLedger) {
            recentList.addView(ledgerRow(this, entry));
        }
    }

    /** One coin movement: its title and date, then the signed amount. */
    public static View ledgerRow(CoinsActivity activity, CoinLedgerEntry entry) {
        LinearLayout row = activity.card();
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = activity.line(entry.title + "\n" + DateFormat.format("dd MMM, HH:mm", entry.createdAt), -13884892);
        title.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(title);
        row.addView(activity.line((entry.amount >= 0 ? "+" : "") + Checks.formatCoins(entry.amount), entry.amount >= 0 ? -13730510 : -2937041));
        return row;
    }

    public LinearLayout card() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(getDrawable(R.drawable.bg_card_compact));
        card.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dpToPx(8);
        card.setLayoutParams(params);
        return card;
    }

    public TextView line(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTypeface(FontLoader.getFont(this, R.font.poppins));
        view.setTextColor(color);
        return view;
    }

    /**
     * Loads the next page of the coin history dialog (GET /api/earnings/ledger) into its list;
     * offset holds where the next page starts, hasEnded turns true after the last page.
     */
    public static void loadHistory(Ref.BooleanRef isLoading, Ref.BooleanRef hasEnded, IntRef offset, Dialog dialog, Button loadMore,
                                   LinearLayout list, TextView status, CoinsActivity activity) {
        if (isLoading.element || hasEnded.element) {
            return;
        }
        isLoading.element = true;
        loadMore.setEnabled(false);
        BackendApi api = activity.api;
        activity.executor.execute(new BackgroundRequest(activity, () -> api.request("/api/earnings/ledger?offset=" + offset.element + "&limit=20",
                "GET", getAuthTokenFromSession(), null, reply -> reply), "Could not load coin history", r -> () -> {
            isLoading.element = false;
            loadMore.setEnabled(true);
            if (!dialog.isShowing()) {
                return;
            }
            if (!r.success || r.value == null) {
                status.setText(AppUtils.localizeServerMessage(activity, activity.localize("Could not load coin history", "\u0995\u09df\u09c7\u09a8\u09c7\u09b0 \u0987\u09a4\u09bf\u09b9\u09be\u09b8 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf")));
                status.setVisibility(View.VISIBLE);
                return;
            }
            JSONObject page = (JSONObject) r.value;
            for (Object entry : BackendApi.parseCoinLedger(page.optJSONArray("entries"))) {
                list.addView(ledgerRow(activity, (CoinLedgerEntry) entry));
            }
            offset.element = page.optInt("nextOffset", offset.element);
            hasEnded.element = !page.optBoolean("hasMore");
            status.setText(activity.localize("No coin history yet", "\u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8\u09cb \u0995\u09df\u09c7\u09a8\u09c7\u09b0 \u0987\u09a4\u09bf\u09b9\u09be\u09b8 \u09a8\u09c7\u0987"));
            status.setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            loadMore.setVisibility(hasEnded.element ? View.GONE : View.VISIBLE);
        }));
    }
}
