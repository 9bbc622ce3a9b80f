package unnamed;

/** The permission centre's tabs: 0 Me, 1 Partner (loads the partner's flags the first time). */
public final class PartnerClickListener implements ActionCallback {
    public final PermissionCenterFragment fragment;
    public final int kind;

    public PartnerClickListener(PermissionCenterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        fragment.isPartnerMode = kind == 1;
        fragment.renderContent();
        if (fragment.isPartnerMode && fragment.partnerStatus == null) {
            fragment.loadPartnerState();
        }
        return kotlin.Unit.INSTANCE;
    }
}
