/*
 * Applies a finished Result2 to a HomeFragment's UI as a Runnable, with mode choosing one of three
 * handlers. Mode 0 turns a PackageSnapshot into the plan status card: it indexes packages by id,
 * then binds the user's row and, when prefs report a linked partner, the partner's row through
 * bindPlanCard. Mode 1 clears the ring target and shows a toast on success. Any other mode
 * finishes a nudge with a toast, the fragment's own error handling, or an info dialog. Both
 * constructors store the state and fragment; the two-argument one fixes mode to 1.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlanUpdateTask implements Runnable {
    // 0: plan status result, 1: ring stop result, otherwise: nudge result
    public final int mode;

    /**
     * success drives each branch; value is cast to PackageSnapshot only in mode 0, and message is
     * used only by the nudge branch.
     */
    public final Result2 state;
    public final HomeFragment fragment;

    /**
     * Ring-stop form: mode is always 1 here, so run() only clears the ring target and toasts on
     * success.
     */
    public PlanUpdateTask(Result2 state, HomeFragment fragment) {
        mode = 1;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                HomeFragment fragment1 = fragment;
                Result2 result = state;
                // Reset before the isAdded check, so the flag is cleared even when the fragment is
                // detached and nothing else runs.
                fragment1.adBannerRequested = false;
                if (fragment1.isAdded()) {
                    PackageSnapshot snapshot = (PackageSnapshot) result.value;
                    boolean success = result.success;
                    // A failed call or a missing snapshot falls back to refreshPlanStatus instead
                    // of binding the card.
                    if (!success || snapshot == null) {
                        fragment1.refreshPlanStatus();
                        return;
                    }
                    // Returns without binding when the card view isn't set.
                    if (fragment1.planStatusCard == null || !fragment1.isAdded()) {
                        return;
                    }
                    Activity activity = fragment1.requireActivityOrFail();
                    Iterable<PremiumPackage> packages = snapshot.packages;
                    PartnerAccount myAccount = snapshot.myAccount;
                    // Presizes the map from the package count; a result below 16 is raised to 16
                    // on the next line, e.g. a computed 4 becomes 16.
                    int k = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(packages, 10));
                    if (k < 16) {
                        k = 16;
                    }
                    Map<String, PremiumPackage> packageMap = new LinkedHashMap<>(k);
                    // Keyed by package id; a duplicate name keeps the later element but the
                    // position of the first.
                    for (PremiumPackage element : packages) {
                        packageMap.put(element.id, element);
                    }
                    View view = fragment1.planStatusCard;
                    if (view == null) {
                        // A null binding field is reported to Objects2.throwUninitialized with its
                        // name; the throw after it ends the method either way, so no later view is
                        // touched.
                        Objects2.throwUninitialized("planStatusCard");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    TextView self_name = fragment1.planMeName;
                    if (self_name == null) {
                        Objects2.throwUninitialized("planMeName");
                        throw null;
                    }
                    TextView self_days = fragment1.planMeDays;
                    if (self_days == null) {
                        Objects2.throwUninitialized("planMeDays");
                        throw null;
                    }
                    TextView self_detail = fragment1.planMeDetail;
                    if (self_detail == null) {
                        Objects2.throwUninitialized("planMeDetail");
                        throw null;
                    }
                    ProgressBar self_progress = fragment1.planMeProgress;
                    if (self_progress == null) {
                        Objects2.throwUninitialized("planMeProgress");
                        throw null;
                    }
                    String self_display_name = myAccount.displayName;
                    String f;
                    // A blank display name from the snapshot falls back to the name PrefsHelper
                    // returns.
                    if (StringUtils.isBlank(self_display_name)) {
                        PrefsHelper prefs = PrefsHelper.INSTANCE;
                        f = PrefsHelper.getMyName(activity);
                    } else {
                        f = self_display_name;
                    }
                    PremiumState self_premium = myAccount.premium;
                    // The user's row is bound before the partner row is considered, and the same
                    // packageMap is shared by both rows.
                    fragment1.bindPlanCard(self_name, self_days, self_detail, self_progress, f, self_premium, packageMap);
                    PrefsHelper prefs = PrefsHelper.INSTANCE;
                    // Partner visibility comes from prefs, not from the snapshot, so the row can
                    // show even when snapshot.partnerAccount is null.
                    boolean partnerLinked = PrefsHelper.hasPartner(activity);
                    View view1 = fragment1.planPartnerDivider;
                    // Divider and row are both required whenever this branch runs, even when they
                    // are being hidden.
                    if (view1 != null) {
                        view1.setVisibility(partnerLinked ? View.VISIBLE : View.GONE);
                        View view2 = fragment1.planPartnerRow;
                        if (view2 != null) {
                            view2.setVisibility(partnerLinked ? View.VISIBLE : View.GONE);
                            if (partnerLinked) {
                                PartnerAccount partner_snapshot = snapshot.partnerAccount;
                                TextView partner_name = fragment1.planPartnerName;
                                if (partner_name == null) {
                                    Objects2.throwUninitialized("planPartnerName");
                                    throw null;
                                } else {
                                    TextView partner_days = fragment1.planPartnerDays;
                                    if (partner_days != null) {
                                        TextView partner_detail = fragment1.planPartnerDetail;
                                        if (partner_detail != null) {
                                            ProgressBar partner_progress = fragment1.planPartnerProgress;
                                            if (partner_progress != null) {
                                                String partner_name_str = null;
                                                // Name order: snapshot display name if not blank,
                                                // else the partner name from prefs; a null snapshot
                                                // goes straight to prefs.
                                                if (partner_snapshot != null) {
                                                    String partner_display_name = partner_snapshot.displayName;
                                                    if (!StringUtils.isBlank(partner_display_name)) {
                                                        partner_name_str = partner_display_name;
                                                    }
                                                    if (partner_name_str == null) {
                                                        partner_name_str = PrefsHelper.getPartnerName(activity);
                                                    }
                                                } else {
                                                    partner_name_str = PrefsHelper.getPartnerName(activity);
                                                }
                                                String name = partner_name_str;
                                                PremiumState partner_premium_state;
                                                if (partner_snapshot != null) {
                                                    partner_premium_state = partner_snapshot.premium;
                                                } else {
                                                    // Without a partner snapshot, the row is bound with
                                                    // a freshly constructed PremiumState.
                                                    partner_premium_state = new PremiumState();
                                                }
                                                fragment1.bindPlanCard(partner_name, partner_days, partner_detail, partner_progress, name, partner_premium_state, packageMap);
                                                return;
                                            } else {
                                                Objects2.throwUninitialized("planPartnerProgress");
                                                throw null;
                                            }
                                        } else {
                                            Objects2.throwUninitialized("planPartnerDetail");
                                            throw null;
                                        }
                                    } else {
                                        Objects2.throwUninitialized("planPartnerDays");
                                        throw null;
                                    }
                                }
                            }
                            // Partner not linked: divider and row are hidden and nothing more is
                            // bound.
                            return;
                        }
                        Objects2.throwUninitialized("planPartnerRow");
                        throw null;
                    }
                    Objects2.throwUninitialized("planPartnerDivider");
                    throw null;
                }
                // Fragment not added: only the flag reset above has taken effect.
                return;
            }
            case 1: {
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                // A failed stop does nothing, leaving ringTargetId as it was.
                if (this.state.success) {
                    HomeFragment fragment = this.fragment;
                    fragment.ringTargetId = "";
                    fragment.showToast(fragment.localize("Ring stopped.", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u09b9\u09df\u09c7\u099b\u09c7\u0964"));
                }
                return;
            }
            default: {
                HomeFragment fragment = this.fragment;
                // Cleared before the isAdded check, so the flag resets whether or not any UI is
                // shown.
                fragment.nudgeInProgress = false;
                if (fragment.isAdded()) {
                    if (state.success) {
                        fragment.showToast(fragment.localize("Nudge sent.",
                                "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09df\u09c7\u099b\u09c7\u0964"));
                    } else if (!fragment.handleResultError(state)) {
                        String title = fragment.localize("Nudge not sent",
                                "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09df\u09a8\u09bf");
                        String errorMessage = state.message;
                        // A blank message in the result is replaced by a generic localized hint;
                        // otherwise the message is shown as is.
                        fragment.showInfoDialog(title,
                                StringUtils.isBlank(errorMessage)
                                ? fragment.localize("Please check that both partners are connected and try again.",
                                "\u09a6\u09c1\u099c\u09a8 \u09a6\u09c1\u099c\u09a8\u0995\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u0995\u09bf\u09a8\u09be \u09a6\u09c7\u0996\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964")
                                : errorMessage);
                    }
                }
                return;
            }
        }
    }

    /**
     * Takes the mode from the caller; the argument order differs from the two-argument
     * constructor, with the fragment first.
     */
    public PlanUpdateTask(HomeFragment fragment, Result2 state, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.state = state;
    }
}
