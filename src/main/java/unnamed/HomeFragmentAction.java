/*
 * Callback that forwards to the hosting activity. invoke looks up the fragment's current activity
 * and acts only when it is a HomeActivity. Index 2 calls showMoreFragment(false), and every other
 * index calls showConnectFragment, including negative values and values above 4. If the fragment
 * has no activity or a different one, nothing happens, and Unit.INSTANCE is returned in every
 * case.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.app.Activity;
import android.app.Fragment;

import com.dallerio.honeypair.HomeActivity;

/**
 * Function0 bound to a HomeFragment. index selects which screen the hosting activity opens.
 */
public final class HomeFragmentAction implements Function0 {
    public final int index;
    public final HomeFragment fragment;

    /**
     * The activity is looked up on each call rather than stored, so a fragment detached after this
     * action was created just yields no effect.
     */
    public HomeFragmentAction(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        HomeActivity homeActivity = null;
        Fragment fragment = (Fragment) this.fragment;
        switch (i) {
            case 0:
                int i2 = HomeFragment.DEFAULT_INDEX;
                // getActivity returns null when the fragment is not attached. instanceof is false
                // for null, so homeActivity stays null and the call is skipped.
                Activity activity = fragment.getActivity();
                if (activity instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity;
                }
                if (homeActivity != null) {
                    homeActivity.showConnectFragment();
                }
                return unit;
            case 1:
                int i3 = HomeFragment.DEFAULT_INDEX;
                Activity activity2 = fragment.getActivity();
                if (activity2 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity2;
                }
                if (homeActivity != null) {
                    homeActivity.showConnectFragment();
                }
                return unit;
            case 2:
                int i4 = HomeFragment.DEFAULT_INDEX;
                Activity activity3 = fragment.getActivity();
                if (activity3 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity3;
                }
                if (homeActivity != null) {
                    // Index 2 is the only one that opens this screen; false is its single
                    // argument.
                    homeActivity.showMoreFragment(false);
                }
                return unit;
            case 3:
                int i5 = HomeFragment.DEFAULT_INDEX;
                Activity activity4 = fragment.getActivity();
                if (activity4 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity4;
                }
                if (homeActivity != null) {
                    homeActivity.showConnectFragment();
                }
                return unit;
            case 4:
                int i6 = HomeFragment.DEFAULT_INDEX;
                Activity activity5 = fragment.getActivity();
                if (activity5 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity5;
                }
                if (homeActivity != null) {
                    homeActivity.showConnectFragment();
                }
                return unit;
            // Indices outside 0 to 4 land here and behave like 0, 1, 3 and 4.
            default:
                int i7 = HomeFragment.DEFAULT_INDEX;
                Activity activity6 = fragment.getActivity();
                if (activity6 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity6;
                }
                if (homeActivity != null) {
                    homeActivity.showConnectFragment();
                }
                return unit;
        }
    }
}
