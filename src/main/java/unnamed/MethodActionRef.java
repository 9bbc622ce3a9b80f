package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A reference to one of PermissionCenterFragment's row actions (kinds 5 to 11), called by name. */
public final class MethodActionRef extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public MethodActionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PermissionCenterFragment fragment = (PermissionCenterFragment) getBoundReceiver();
        switch (kind) {
            case 5:
                fragment.openUsageAccess();
                break;
            case 6:
                fragment.openOverlaySettings();
                break;
            case 7:
                fragment.requestNotificationPermission();
                break;
            case 8:
                fragment.openCallDetectionSettings();
                break;
            case 9:
                fragment.handleBatteryAction();
                break;
            case 10:
                fragment.handleAutoStartConfirm();
                break;
            default:
                fragment.handleAutoStartOpen();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
