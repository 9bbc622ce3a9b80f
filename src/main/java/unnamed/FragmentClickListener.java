package unnamed;

import android.view.View;

/** PermissionCenterFragment's header buttons: 0 sync partner permissions, 1 back, 2 refresh. */
public final class FragmentClickListener implements View.OnClickListener {
    public final PermissionCenterFragment fragment;
    public final int kind;

    public FragmentClickListener(PermissionCenterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.loadPartnerState();
                return;
            case 1:
                fragment.requireActivity().onBackPressed();
                return;
            default:
                // Re-reads this phone's permissions, and the partner's while that tab is open.
                fragment.refreshPermissionState(true);
                fragment.renderContent();
                if (fragment.isPartnerMode) {
                    fragment.loadPartnerState();
                }
        }
    }
}
