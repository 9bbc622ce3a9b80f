/*
 * Shows the premium package screen: a status name, the coin balance, a status line and one card
 * per package, with a Me/Partner scope toggle. applyPackageList caches a PackageList and rebuilds
 * every view from it, so selectScope and purchase can re-render from the cached list without a new
 * fetch. Network tasks run one at a time on a single background executor, queued by loadPackages
 * and purchase. A purchase sets pendingKey, which locks every buy button and relabels the matching
 * card until finishPurchase clears it and reloads. Static helpers validate and extract account
 * ids, build the pending key, and fetch a Firebase ID token with a blocking wait.
 */
package com.dallerio.honeypair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DismissListener;
import unnamed.PremiumState;
import unnamed.SetUtils;
import unnamed.Checks;
import unnamed.HashUtils;
import unnamed.SwitchDispatcher;
import com.google.firebase.auth.GetTokenResult;
import unnamed.ScreenClickListener;
import unnamed.MessageBuilder;
import unnamed.PurchasePackageTask;
import unnamed.Objects2;
import unnamed.StringMatcher;
import unnamed.ViewInsetsHelper;
import unnamed.ResultCallback;
import unnamed.PartnerAccountType;
import unnamed.AppUtils;
import unnamed.Assert;
import unnamed.ViewTreeHelper;
import unnamed.AccountType;
import unnamed.ProtoLog;
import unnamed.PackageList;
import unnamed.FontLoader;
import unnamed.AuthTokenUtils;
import unnamed.BackendApi;
import unnamed.ArrayUtils;
import unnamed.TaskRunnable;
import unnamed.PrefsHelper;
import unnamed.OsVersion;
import unnamed.ClickDispatcher;
import unnamed.EnumUtils;
import unnamed.NamedThreadFactory;
import com.google.firebase.auth.FirebaseUser;
import unnamed.PremiumPackage;
import unnamed.CancelListener;
import unnamed.StringUtils;
import unnamed.CollectionUtils2;
import unnamed.ListUtils;

/**
 * Holds the UI state shared between renders: scope picks which package list is drawn, packageList
 * is the last list applied, and pendingKey marks the one purchase in flight.
 */
public final class PackagesActivity extends Activity {

    public static final int DEFAULT_MODE;

    public TextView statusValue;
    public TextView balanceText;
    public TextView statusText;
    public LinearLayout packagesList;
    public LinearLayout scopeTabs;
    public TextView meTab;
    public TextView partnerTab;

    /**
     * One worker thread, so a load task and a purchase task never overlap and run in the order
     * they are queued; onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));

    public BackendApi backendApi;
    public PackageList packageList;
    /**
     * Starts on ME; applyPackageList forces it back to ME whenever the loaded list has partner
     * packages disabled.
     */
    public AccountType scope = AccountType.ME;
    /**
     * Empty means no purchase is running; otherwise it holds the purchaseKey of the package being
     * bought, and purchase refuses to start another while it is non-blank.
     */
    public String pendingKey = "";
    public boolean pendingDialog;
    /**
     * Set once the device-switch dialog is built, so that later re-renders, from the cached list
     * or a fresh one, do not stack more dialogs.
     */
    public boolean switchDialogShown;

    /**
     * Entries are compared against lower-cased package ids, so they must stay lower case; this set
     * filters the list drawn in PARTNER scope.
     */
    public final Set excludedForMe = SetUtils.setOf(new String[]{"free-3d", "plus-7d", "premium-30d"});
    /**
     * Filters the list drawn in ME scope, also matched against lower-cased ids.
     */
    public final Set excludedForPartner = SetUtils.setOf(new String[]{"partner-plus-7d", "partner-premium-30d"});

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ArrayUtils.setEdgeToEdge(getWindow());
        setContentView(R.layout.activity_packages);
        backendApi = new BackendApi(this);

        statusValue = findViewById(R.id.packageCurrentStatus);
        balanceText = findViewById(R.id.packagesBalanceText);
        statusText = findViewById(R.id.packagesStatusText);
        packagesList = findViewById(R.id.packagesList);
        scopeTabs = findViewById(R.id.packagesScopeTabs);
        meTab = findViewById(R.id.packagesMeTab);
        partnerTab = findViewById(R.id.packagesPartnerTab);

        TextView statusLabel = findViewById(R.id.packageStatusLabel);
        View backBtn = findViewById(R.id.packagesBackButton);
        View refreshBtn = findViewById(R.id.packagesRefreshButton);
        Button earnBtn = findViewById(R.id.packagesEarnCoinsButton);

        // The label and earn button are null-checked before their text is set; the scope tabs get
        // localized text up front because they are styled before any data arrives.
        if (statusLabel != null) statusLabel.setText(localize("Current status", "\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8"));
        if (earnBtn != null) earnBtn.setText(localize("Earn coins", "\u0995\u09df\u09c7\u09a8 \u0989\u09aa\u09be\u09b0\u09cd\u099c\u09a8 \u0995\u09b0\u09c1\u09a8"));
        meTab.setText(localize("Me", "\u09a8\u09bf\u099c\u09c7\u09b0 \u099c\u09a8\u09cd\u09af"));
        partnerTab.setText(localize("Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af"));

        // Each listener gets this screen plus an index from 0 to 4 that tells it which of the five
        // controls it serves.
        backBtn.setOnClickListener(new ScreenClickListener(this, 0));
        refreshBtn.setOnClickListener(new ScreenClickListener(this, 1));
        earnBtn.setOnClickListener(new ScreenClickListener(this, 2));
        meTab.setOnClickListener(new ScreenClickListener(this, 3));
        partnerTab.setOnClickListener(new ScreenClickListener(this, 4));

        OsVersion.applyClickTargets(new View[]{backBtn, refreshBtn, earnBtn, meTab, partnerTab});
        // Styles the tabs for the initial ME scope before any list is loaded; the tab row keeps
        // its layout visibility until applyPackageList sets it.
        updateTabs();

        View root = findViewById(R.id.packagesRoot);
        // The listener handles window insets on the root, and requestInsets then asks for insets
        // to be dispatched to it.
        ViewTreeHelper.setInsetsListener(root, new ProtoLog(6));
        ViewInsetsHelper.requestInsets(root);

        // The first fetch is queued last, after every view field a render touches has been
        // assigned.
        loadPackages();
    }

    /**
     * Renders one tab state of the partner purchase views. Here isPartner means scopeRef holds
     * CONNECTED_PARTNER, and in that state both the hint row and the content frame are hidden. The
     * price shown in the message comes from tabData.price.
     */
    public static final void bindTabState(PremiumPackage tabData, Ref.ObjectRef scopeRef, FrameLayout content, LinearLayout hint, TextView tabMe, TextView tabPartner, TextView hintText, TextView infoBtn, PackagesActivity activity, String partnerName, boolean showInfo) {
        // The price is read as a long coin count and formatted by Checks.formatCoins in every
        // message below that mentions cost.
        long coins = tabData.price;
        boolean isPartner = scopeRef.element == PartnerAccountType.CONNECTED_PARTNER;

        // Background and text color swap together, so the highlighted chip always pairs the
        // primary background with text color -1.
        tabMe.setBackground(activity.getDrawable(isPartner ? R.drawable.bg_button_primary : R.drawable.bg_chip_outline));
        tabPartner.setBackground(activity.getDrawable(isPartner ? R.drawable.bg_chip_outline : R.drawable.bg_button_primary));
        tabMe.setTextColor(isPartner ? -1 : -8754322);
        tabPartner.setTextColor(isPartner ? -8754322 : -1);
        // OsVersion.show is applied to tabMe in the partner state and to tabPartner otherwise.
        OsVersion.show(isPartner ? tabMe : tabPartner);

        hint.setVisibility(isPartner ? View.GONE : View.VISIBLE);
        content.setVisibility(isPartner ? View.GONE : View.VISIBLE);

        String displayMessage;
        // Three messages: a partner state with showInfo names partnerName and the cost, a partner
        // state without showInfo gets the no-partner text, and the other state asks for an account
        // id and states the cost.
        if (isPartner) {
            if (showInfo) {
                if (AppUtils.isBangla(activity)) {
                    displayMessage = partnerName
                            + " \u098f\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09ac\u09c7\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a5\u09c7\u0995\u09c7 "
                            + Checks.formatCoins(coins) + " \u0995\u09df\u09c7\u09a8 \u0996\u09b0\u099a \u09b9\u09ac\u09c7\u0964";
                } else {
                    displayMessage = MessageBuilder.concat("Premium will be activated for ", partnerName, ". ", Checks.formatCoins(coins), " coins will be spent from your account.");
                }
            } else {
                displayMessage = activity.localize("No partner connected. Connect with your partner first or use 'Buy others' below.", "\u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be \u09a8\u09c7\u0987\u0964 \u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be \u09a8\u09bf\u099a\u09c7\u09b0 '\u0985\u09a8\u09cd\u09af \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f' \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964");
            }
        } else {
            displayMessage = AppUtils.isBangla(activity) ? EnumUtils.concat("\u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09b9\u09be\u09a8\u09bf-\u09aa\u09c7\u09df\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0986\u0987\u09a1\u09bf \u09b2\u09bf\u0996\u09c1\u09a8\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a5\u09c7\u0995\u09c7 ", Checks.formatCoins(coins), " \u0995\u09df\u09c7\u09a8 \u0996\u09b0\u099a \u09b9\u09ac\u09c7\u0964") : EnumUtils.concat("Enter any HoneyPair account ID. ", Checks.formatCoins(coins), " coins will be spent from your account.");
        }

        hintText.setText(displayMessage);
        // The info button ends hidden in every state; its text color is still set.
        infoBtn.setVisibility(View.GONE);
        infoBtn.setTextColor(-2937041);
    }

    /**
     * Width 0 with weight 1 makes chips added to one horizontal row share its width equally; the
     * height is fixed at 42dp, which is also set as the minimum.
     */
    public static final TextView createChip(PackagesActivity context, String label) {
        TextView l = new TextView(context);
        l.setText(label);
        l.setTypeface(FontLoader.getFont(context, R.font.poppins_semibold));
        l.setGravity(Gravity.CENTER);
        l.setTextSize(12.5f);
        l.setMinHeight(context.dp(42));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, context.dp(42), 1.0f);
        l.setLayoutParams(params);
        return l;
    }

    /**
     * Multiplies by the display density and truncates toward zero, e.g. 42 at density 2.625 gives
     * 110.25, returned as 110.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the loading text on the calling thread, then queues task 11 on the single executor,
     * where it waits behind any purchase task already queued.
     */
    public final void loadPackages() {
        statusText.setText(localize("Loading premium packages...", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."));
        executor.execute(new TaskRunnable(this, 11));
    }

    /**
     * Starts one purchase of packageInfo in the given scope, reporting through callback when one
     * is given.
     */
    public final void purchase(PremiumPackage packageInfo, AccountType scope, String partnerId, boolean skipSwitch, ResultCallback callback) {
        // A purchase already in flight makes this return silently, without touching the status
        // line or calling callback.
        if (!StringUtils.isBlank(pendingKey)) return;
        
        // Only a PARTNER purchase with skipSwitch false checks partnerId; on failure the error
        // goes to the status line, a toast and callback with FALSE, and pendingKey stays empty so
        // another attempt can start.
        if (scope == AccountType.PARTNER && !skipSwitch && !isValidAccountId(partnerId)) {
            String errMsg = localize("Enter a valid HoneyPair account ID.", "\u098f\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09b9\u09be\u09a8\u09bf-\u09aa\u09c7\u09df\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0986\u0987\u09a1\u09bf \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
            statusText.setText(errMsg);
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
            if (callback != null) callback.invoke(Boolean.FALSE, errMsg);
            return;
        }

        // pendingKey is set before the re-render below, so that render disables every buy button
        // and gives the matching card its in-progress label.
        pendingKey = purchaseKey(packageInfo.id, scope);
        statusText.setText(scope == AccountType.PARTNER 
            ? localize("Activating partner premium...", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u099a\u09cd\u099b\u09c7...") 
            : localize("Verifying purchase...", "\u0995\u09c7\u09a8\u09be \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));

        // Re-renders only when a list is cached; before the first load there are no cards to
        // update.
        if (packageList != null) applyPackageList(packageList);
        // The task is queued behind any running load; clearing pendingKey afterwards is what
        // finishPurchase does.
        executor.execute(new PurchasePackageTask(this, scope, packageInfo, partnerId, skipSwitch, callback));
    }

    /**
     * Caches list and rebuilds the whole screen from it in order: scope check, saved premium
     * state, status name, balance, status line, one card per package, and at most one
     * device-switch dialog.
     */
    public final void applyPackageList(PackageList list) {
        packageList = list;
        double coins = list.balance;
        PremiumState premium = list.premium;
        Iterable visibleItems = list.partnerPackages;
        List partnerPacks = list.packages;

        // A list with partner packages disabled cannot be shown in PARTNER scope, so the scope
        // falls back to ME before the tabs are styled.
        if (!list.partnerEnabled && scope == AccountType.PARTNER) {
            scope = AccountType.ME;
        }

        // The premium state is saved through PrefsHelper on every render, before any view changes.
        PrefsHelper.savePremium(this, premium);
        scopeTabs.setVisibility(list.partnerEnabled ? View.VISIBLE : View.GONE);
        updateTabs();

        // Active here needs both the flag and an expiry later than now in epoch milliseconds; an
        // expired package shows Free even with the flag still set.
        boolean isActive = premium.active && premium.expiresAt > System.currentTimeMillis();
        String statusStr;
        if (!isActive) {
            statusStr = localize("Free", "\u09ab\u09cd\u09b0\u09bf");
        } else {
            String pid = premium.packageId;
            // A non-blank package name from the server wins outright; only when it is blank does
            // the fallback below run, and only that fallback result is translated for Bangla.
            statusStr = StringUtils.trim(premium.packageName).toString();
            if (StringUtils.isBlank(statusStr)) {
                statusStr = null;
            }

            if (statusStr == null) {
                Object match = null;
                // The id is looked up in both lists ignoring case, and the first match's trimmed
                // title is used.
                List allItems = CollectionUtils2.merge(partnerPacks, visibleItems);
                for (Object item : allItems) {
                    if (((PremiumPackage) item).id.equalsIgnoreCase(pid)) {
                        match = item;
                        break;
                    }
                }

                PremiumPackage found = (PremiumPackage) match;
                statusStr = found != null ? StringUtils.trim(found.title).toString() : null;
                
                if (statusStr == null) statusStr = "";
                if (StringUtils.isBlank(statusStr)) {
                    // The free-3d id maps straight to Free Trial; any other id is turned into
                    // words.
                    if (StringMatcher.matches(pid, "free-3d")) {
                        statusStr = "Free Trial";
                    } else {
                        // Build a display name from the package id when no title is known
                        String cleanId = StringUtils.trim(pid).toString();
                        // Drops a trailing day count such as -7d or _30d, then turns runs of
                        // dashes and underscores into spaces, e.g. partner_plus-7d loses -7d and
                        // becomes partner plus.
                        Pattern pattern = Pattern.compile("[-_]?\\d+d$", 66);
                        cleanId = pattern.matcher(cleanId).replaceAll("");
                        Pattern dashPattern = Pattern.compile("[-_]+");
                        cleanId = dashPattern.matcher(cleanId).replaceAll(" ");
                        String finalName = StringUtils.trim(cleanId).toString();
                        
                        String formatted = "";
                        if (!StringUtils.isBlank(finalName)) {
                            Pattern spacePattern = Pattern.compile("\\s+");
                            Matcher matcher = spacePattern.matcher(finalName);
                            List words;
                            // With no whitespace the whole name is one word; otherwise the text
                            // between matches is collected, the tail after the last match
                            // included, e.g. partner plus gives the words partner and plus.
                            if (!matcher.find()) {
                                words = ListUtils.listOf(finalName.toString());
                            } else {
                                ArrayList parts = new ArrayList(10);
                                int start = 0;
                                do {
                                    parts.add(finalName.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                parts.add(finalName.subSequence(start, finalName.length()).toString());
                                words = parts;
                            }
                            // The words are rejoined with single spaces, each passed through the
                            // SwitchDispatcher(15) transform.
                            formatted = CollectionUtils2.joinToString(words, " ", null, null, new SwitchDispatcher(15), 30);
                        }
                        // An id that reduces to nothing falls back to Premium, e.g. 30d alone is
                        // stripped to an empty string.
                        if (StringUtils.isBlank(formatted)) {
                            statusStr = "Premium";
                        } else {
                            statusStr = formatted;
                        }
                    }
                }

                // For Bangla the label is lower-cased with the US locale and the five known names
                // are swapped for Bangla text; any other name is kept as it is.
                if (AppUtils.isBangla(this)) {
                    String lower = StringUtils.trim(statusStr).toString();
                    Locale locale = Locale.US;
                    lower = HashUtils.lowercase(locale, lower, locale);
                    switch (lower) {
                        case "free trial": statusStr = "\u09ab\u09cd\u09b0\u09bf \u099f\u09cd\u09b0\u09be\u09df\u09be\u09b2"; break;
                        case "plus": statusStr = "\u09aa\u09cd\u09b2\u09be\u09b8"; break;
                        case "premium": statusStr = "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae"; break;
                        case "partner plus": statusStr = "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09aa\u09cd\u09b2\u09be\u09b8"; break;
                        case "partner premium": statusStr = "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae"; break;
                    }
                }
            }
        }
        statusValue.setText(statusStr);

        String coinsLabel = localize("HoneyCoins", "\u0995\u09df\u09c7\u09a8");
        // The balance line is the formatted coins, a space, then the localized coin label.
        balanceText.setText(Checks.formatCoins(coins) + " " + coinsLabel);
        // PremiumState.isActive is checked first; otherwise an active flag with reason
        // device_mismatch gets its own text, and anything else gets the generic verification line.
        statusText.setText(
            PremiumState.isActive(premium) ? localize("Premium is active on this device.", "\u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964") :
            premium.active && Intrinsics.areEqual(premium.reason, "device_mismatch") ? localize("Premium is active on another device.", "\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964") :
            localize("Purchases are verified by the server.", "\u09b8\u09ac \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09af\u09be\u099a\u09be\u0987\u0995\u09c3\u09a4\u0964")
        );

        // Every card is rebuilt from scratch on each render.
        packagesList.removeAllViews();
        List packagesToUse;
        // PARTNER scope draws partnerPackages minus the ids in excludedForMe, and ME scope draws
        // packages minus the ids in excludedForPartner; both keep list order.
        if (scope == AccountType.PARTNER) {
            ArrayList temp = new ArrayList();
            for (Object obj : visibleItems) {
                PremiumPackage p = (PremiumPackage) obj;
                String low = p.id.toLowerCase(Locale.US);
                if (!excludedForMe.contains(low)) temp.add(obj);
            }
            // Keeps the first package for each lower-cased id, e.g. ids Gold-30d then gold-30d
            // yield one card, for Gold-30d.
            HashSet seen = new HashSet();
            ArrayList deduped = new ArrayList();
            for (Object obj : temp) {
                String low = ((PremiumPackage)obj).id.toLowerCase(Locale.US);
                if (seen.add(low)) deduped.add(obj);
            }
            packagesToUse = deduped;
        } else {
            ArrayList temp = new ArrayList();
            for (Object obj : partnerPacks) {
                PremiumPackage p = (PremiumPackage) obj;
                String low = p.id.toLowerCase(Locale.US);
                if (!excludedForPartner.contains(low)) temp.add(obj);
            }
            HashSet seen = new HashSet();
            ArrayList deduped = new ArrayList();
            for (Object obj : temp) {
                String low = ((PremiumPackage)obj).id.toLowerCase(Locale.US);
                if (seen.add(low)) deduped.add(obj);
            }
            packagesToUse = deduped;
        }

        // An empty result gets a single centered placeholder card in place of package cards.
        if (packagesToUse.isEmpty()) {
            TextView emptyLabel = new TextView(this);
            String emptyMsg = scope == AccountType.PARTNER 
                ? localize("No partner premium packages are available right now.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964")
                : localize("No premium packages are available right now.", "\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964");
            emptyLabel.setText(emptyMsg);
            emptyLabel.setTypeface(FontLoader.getFont(this, R.font.poppins));
            emptyLabel.setTextColor(-8754322);
            emptyLabel.setTextSize(13.0f);
            emptyLabel.setGravity(Gravity.CENTER);
            emptyLabel.setBackground(getDrawable(R.drawable.bg_card_compact));
            emptyLabel.setPadding(dp(16), dp(24), dp(16), dp(24));
            emptyLabel.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            packagesList.addView(emptyLabel);
        } else {
            for (Object pkgObj : packagesToUse) {
                PremiumPackage pkg = (PremiumPackage) pkgObj;
                LinearLayout card = new LinearLayout(this);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setBackground(getDrawable(R.drawable.bg_card_soft));
                card.setPadding(dp(16), dp(16), dp(16), dp(16));
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                cardParams.bottomMargin = dp(12);
                card.setLayoutParams(cardParams);

                LinearLayout header = new LinearLayout(this);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);

                ImageView icon = new ImageView(this);
                icon.setImageResource(R.drawable.ic_premium_badge);
                icon.setColorFilter(-2722702);
                icon.setLayoutParams(new LinearLayout.LayoutParams(dp(42), dp(42)));
                header.addView(icon);

                LinearLayout textBox = new LinearLayout(this);
                textBox.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                textParams.setMarginStart(dp(12));
                textBox.setLayoutParams(textParams);

                TextView title = new TextView(this);
                title.setText(pkg.title);
                title.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
                title.setTextColor(-13884892);
                title.setTextSize(17.0f);
                textBox.addView(title);

                TextView desc = new TextView(this);
                long pkgDays = pkg.days;
                long pkgCoins = pkg.price;
                String descText = pkg.description;
                // A blank description becomes the day count plus English text, e.g. 30 days
                // premium access, which the Bangla branch below then recognizes.
                if (StringUtils.isBlank(descText)) {
                    descText = EnumUtils.concat(pkgDays, " days premium access");
                }
                // For Bangla, a description containing the English days phrase is replaced whole
                // by Bangla text built from pkgDays; any other description goes through
                // AppUtils.localizeServerMessage.
                if (AppUtils.isBangla(this)) {
                    boolean hasDaysText = StringUtils.contains(descText, "days premium access", true);
                    if (hasDaysText) {
                        descText = EnumUtils.concat(pkgDays, " \u09a6\u09bf\u09a8\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8");
                    } else {
                        descText = AppUtils.localizeServerMessage(this, descText);
                    }
                }
                desc.setText(descText);
                desc.setTypeface(FontLoader.getFont(this, R.font.poppins));
                desc.setTextColor(-8754322);
                desc.setTextSize(12.0f);
                textBox.addView(desc);
                header.addView(textBox);

                TextView price = new TextView(this);
                // A zero or negative price shows Free in place of a number.
                String priceText = pkgCoins <= 0 ? localize("Free", "\u09ab\u09cd\u09b0\u09bf") : Checks.formatCoins(pkgCoins);
                price.setText(priceText);
                price.setTypeface(FontLoader.getFont(this, R.font.poppins_bold));
                price.setTextColor(-2722702);
                price.setTextSize(16.0f);
                header.addView(price);
                card.addView(header);

                Button buyBtn = new Button(this);
                buyBtn.setId(R.id.packageBuyButton);
                // The balance is a double and the price a long; a free package is affordable
                // whenever the balance is zero or more.
                boolean canAfford = coins >= pkgCoins;
                boolean isFree = pkgCoins <= 0;
                // Pending only when the in-flight key matches this package id in the current
                // scope, so the other tab shows no in-progress label during a purchase.
                boolean isPending = Intrinsics.areEqual(pendingKey, purchaseKey(pkg.id, scope));
                String btnText;
                // Label priority: in-progress text, then partner activation, free claim, own
                // purchase, and finally the shortfall.
                if (isPending) {
                    btnText = scope == AccountType.PARTNER ? localize("Activating for partner...", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u099a\u09be\u09b2\u09c1 \u09b9\u099a\u09cd\u099b\u09c7...") : (isFree ? localize("Claiming...", "\u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7...") : localize("Purchasing...", "\u0995\u09c7\u09a8\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));
                } else if (canAfford && scope == AccountType.PARTNER) {
                    btnText = localize("Activate for partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a8\u09bf\u09a8");
                } else if (canAfford && isFree) {
                    btnText = localize("Claim free premium", "\u09ab\u09cd\u09b0\u09bf \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09a8\u09bf\u09a8");
                } else if (canAfford) {
                    btnText = localize("Purchase for me", "\u09a8\u09bf\u099c\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09bf\u09a8\u09c1\u09a8");
                } else {
                    boolean isBangla = AppUtils.isBangla(this);
                    // The shortfall is price minus balance, e.g. price 150 with balance 120.5
                    // shows 29.5 as formatted by Checks.formatCoins.
                    double diff = pkgCoins - coins;
                    String diffStr = Checks.formatCoins(diff);
                    if (isBangla) {
                        btnText = EnumUtils.concat("\u0986\u09b0\u0993 ", diffStr, " \u0995\u09df\u09c7\u09a8 \u09b2\u09be\u0997\u09ac\u09c7");
                    } else {
                        btnText = EnumUtils.concat("Need ", diffStr, " more coins");
                    }
                }

                buyBtn.setText(btnText);
                // While any purchase is pending every button is disabled, not only the one being
                // bought.
                buyBtn.setEnabled(canAfford && StringUtils.isBlank(pendingKey));
                buyBtn.setAllCaps(false);
                buyBtn.setStateListAnimator(null);
                buyBtn.setBackground(getDrawable(R.drawable.bg_button_primary));
                buyBtn.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
                buyBtn.setTextColor(-1);
                buyBtn.setTextSize(14.0f);
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, dp(50));
                btnParams.topMargin = dp(14);
                buyBtn.setLayoutParams(btnParams);
                OsVersion.addPressScale(buyBtn, 0.95f);
                // The click handler receives this screen and this card's package.
                buyBtn.setOnClickListener(new ClickDispatcher(13, this, pkg));
                card.addView(buyBtn);
                packagesList.addView(card);
            }
        }

        int maxSwitches = premium.switchLimit;
        boolean canForceSwitch = premium.canSwitch;
        // The dialog opens for an active premium bound to another device, at most once while
        // switchDialogShown stays true; the flag is set before the dialog is built.
        boolean shouldShowSwitch = premium.active && !premium.currentDevice && !switchDialogShown;
        if (shouldShowSwitch) {
            switchDialogShown = true;
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            LinearLayout dialogView = new LinearLayout(this);
            dialogView.setOrientation(LinearLayout.VERTICAL);
            dialogView.setBackground(getDrawable(R.drawable.bg_partner_purchase_dialog));
            dialogView.setPadding(dp(22), dp(22), dp(22), dp(18));

            TextView title = new TextView(this);
            title.setText(localize("Switch premium device?", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09ac\u09c7\u09a8?"));
            title.setTypeface(FontLoader.getFont(this, R.font.sniglet));
            title.setTextColor(-13884892);
            title.setTextSize(20.0f);
            dialogView.addView(title);

            TextView desc = new TextView(this);
            String msg;
            // With switching allowed the text states the limit from switchLimit; otherwise it
            // shows switches used over the limit, e.g. 3/3.
            if (canForceSwitch) {
                msg = AppUtils.isBangla(this) 
                    ? HashUtils.formatPlural(maxSwitches, "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964 \u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a ", " \u09ac\u09be\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09be \u09af\u09be\u09ac\u09c7\u0964")
                    : HashUtils.formatPlural(maxSwitches, "Your premium is active on another device. Switches are limited to ", " times in 24 hours.");
            } else {
                boolean isBangla = AppUtils.isBangla(this);
                int switched = premium.switchesUsed;
                if (isBangla) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964 \u0997\u09a4 \u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be\u09df \u0986\u09aa\u09a8\u09bf ");
                    sb.append(switched).append("/").append(maxSwitches).append(" \u09ac\u09be\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964");
                    msg = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Your premium is active on another device. You have used ");
                    sb.append(switched).append("/").append(maxSwitches).append(" switches in the last 24 hours.");
                    msg = sb.toString();
                }
            }

            desc.setText(msg);
            desc.setTypeface(FontLoader.getFont(this, R.font.poppins));
            desc.setTextColor(-8754322);
            desc.setTextSize(13.0f);
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-1, -2);
            descParams.topMargin = dp(8);
            desc.setLayoutParams(descParams);
            dialogView.addView(desc);

            LinearLayout buttons = new LinearLayout(this);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams btnRowParams = new LinearLayout.LayoutParams(-1, -2);
            btnRowParams.topMargin = dp(20);
            buttons.setLayoutParams(btnRowParams);

            Button cancelBtn = new Button(this);
            cancelBtn.setText(localize("Cancel", "\u09ac\u09be\u09a4\u09bf\u09b2"));
            cancelBtn.setAllCaps(false);
            cancelBtn.setStateListAnimator(null);
            cancelBtn.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
            cancelBtn.setTextColor(-13884892);
            cancelBtn.setBackground(getDrawable(R.drawable.bg_button_secondary));
            cancelBtn.setLayoutParams(new LinearLayout.LayoutParams(0, dp(50), 1.0f));
            OsVersion.addPressScale(cancelBtn, 0.95f);
            cancelBtn.setOnClickListener(new CancelListener(dialog, 1));
            buttons.addView(cancelBtn);

            Button switchBtn = new Button(this);
            // When switching is not allowed the button reads Limit reached and is disabled,
            // leaving Cancel as the only working action.
            String btnLabel = canForceSwitch ? "Switch" : "Limit reached";
            String btnLabelBn = canForceSwitch ? "\u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8" : "\u09b8\u09c0\u09ae\u09be \u09aa\u09c2\u09b0\u09cd\u09a3";
            switchBtn.setText(localize(btnLabel, btnLabelBn));
            switchBtn.setEnabled(canForceSwitch);
            switchBtn.setAllCaps(false);
            switchBtn.setStateListAnimator(null);
            switchBtn.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
            switchBtn.setTextColor(-1);
            switchBtn.setBackground(getDrawable(R.drawable.bg_button_primary));
            LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(0, dp(50), 1.0f);
            switchParams.setMarginStart(dp(10));
            switchBtn.setLayoutParams(switchParams);
            OsVersion.addPressScale(switchBtn, 0.95f);
            // The switch handler receives this screen and the dialog.
            switchBtn.setOnClickListener(new ClickDispatcher(12, this, dialog));
            buttons.addView(switchBtn);
            dialogView.addView(buttons);

            dialog.setContentView(dialogView);
            // Dismissal goes to DismissListener with this screen and index 0.
            dialog.setOnDismissListener(new DismissListener(this, 0));
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the dialog's own drawable show as its
                // visible shape.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
            Window win = dialog.getWindow();
            if (win != null) {
                win.setDimAmount(0.62f);
                // The dim flag pairs with the 0.62 dim amount.
                win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Width is the screen width minus 36dp, raised to at least 280dp, e.g. a 300-pixel
                // screen at density 1 gives 264, raised to 280; the height wraps content.
                int dialogWidth = getResources().getDisplayMetrics().widthPixels - dp(36);
                int minWidth = dp(280);
                if (dialogWidth < minWidth) dialogWidth = minWidth;
                win.setLayout(dialogWidth, -2);
            }
        }
    }

    /**
     * Choosing the current scope does nothing. PARTNER is refused only once a loaded list says
     * partner is disabled; before the first load it is allowed.
     */
    public final void selectScope(AccountType newScope) {
        if (scope != newScope) {
            if (newScope == AccountType.PARTNER && packageList != null && !packageList.partnerEnabled) {
                return;
            }
            scope = newScope;
            updateTabs();
            TextView activeView = scope == AccountType.PARTNER ? partnerTab : meTab;
            OsVersion.show(activeView);
            // The list drops to 40% opacity and fades back over 160ms while it is redrawn from the
            // cached list, with no fetch.
            packagesList.setAlpha(0.4f);
            packagesList.animate().alpha(1.0f).setDuration(160L).start();
            if (packageList != null) {
                applyPackageList(packageList);
            }
        }
    }

    /** A purchase has ended: buttons unlock and the list reloads from the server. */
    public final void finishPurchase() {
        // Clearing the key before reloading lets the next render re-enable the buy buttons.
        pendingKey = "";
        loadPackages();
    }

    /**
     * Checks AppUtils.isBangla on each call, so every re-render follows the current language
     * setting.
     */
    public final String localize(String enText, String bnText) {
        return AppUtils.isBangla(this) ? bnText : enText;
    }

    /**
     * Mirrors the chip styling in bindTabState but is keyed on scope, with PARTNER highlighting
     * the partner tab.
     */
    public final void updateTabs() {
        boolean isPartner = scope == AccountType.PARTNER;
        meTab.setBackground(getDrawable(isPartner ? R.drawable.bg_chip_outline : R.drawable.bg_button_primary));
        partnerTab.setBackground(getDrawable(isPartner ? R.drawable.bg_button_primary : R.drawable.bg_chip_outline));
        meTab.setTextColor(isPartner ? -8754322 : -1);
        partnerTab.setTextColor(isPartner ? -1 : -8754322);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a running task and drops queued ones, so a load or purchase in
        // flight may not complete once the screen is destroyed.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Blocks the calling thread in each wait, the token wait up to 15 seconds, and Tasks.await
     * throws if called on the main thread. Returns null when there is no signed-in user or no
     * token, and lets timeouts and task failures propagate as exceptions.
     */
    public static String getAuthToken() throws Exception {
        AuthTokenUtils.awaitToken(15L);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // getIdToken(false) reuses a cached token unless it has expired.
            String token = ((GetTokenResult) Tasks.await(user.getIdToken(false), 15L, TimeUnit.SECONDS)).getToken();
            if (token == null) {
                Assert.log("Could not get auth token.");
                return null;
            }
            return token;
        }
        Assert.log("Authentication is not ready.");
        return null;
    }

    public static boolean isValidAccountId(String id) {
        // A valid id is exactly 12 characters starting with HP, each character a digit or a
        // capital A to Z, e.g. HP1234567890 passes while hp1234567890 fails on the lower-case h;
        // Character.isDigit also accepts non-ASCII digits.
        if (id.length() != 12 || !StringMatcher.startsWith(id, "HP", false)) return false;
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (!Character.isDigit(c) && (c < 'A' || c >= '[')) return false;
        }
        return true;
    }

    public static String normalizeAccountId(String rawInput) {
        // Upper-cases with the US locale, deletes everything but 0-9 and A-Z, then passes the rest
        // to StringUtils.truncate with 12, the id length; e.g. " hp_ab12.cd34 ef" becomes
        // HPAB12CD34EF.
        String upper = rawInput.toUpperCase(Locale.US);
        Pattern nonAlphaNumPattern = Pattern.compile("[^0-9A-Z]");
        String filtered = nonAlphaNumPattern.matcher(upper).replaceAll("");
        return StringUtils.truncate(12, filtered);
    }

    /**
     * The account id in pasted text, or "" when there is none: the whole text normalized when that
     * is a valid id (e.g. "hp-1234 5678 90"), else the first "HP" and ten digits or capitals in it.
     */
    public static String extractAccountId(String text) {
        String whole = normalizeAccountId(text);
        if (isValidAccountId(whole)) return whole;
        // The fallback scans the upper-cased raw text, so surrounding words do not matter, e.g.
        // "my id: hp12ab34cd56ef!" normalizes to MYIDHP12AB34, which fails, and the scan then
        // returns HP12AB34CD56.
        Matcher matcher = Pattern.compile("HP[0-9A-Z]{10}").matcher(text.toUpperCase(Locale.US));
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * The key is the scope name passed through HashUtils.lowercase, a colon, then the package id
     * as given, e.g. ME with plus-7d gives me:plus-7d; purchase and the card renderer both build
     * it here, so their comparison matches.
     */
    public static String purchaseKey(String packageId, AccountType scope) {
        return EnumUtils.concat(HashUtils.lowercase(Locale.US, scope.name(), Locale.US), ":", packageId);
    }
}
