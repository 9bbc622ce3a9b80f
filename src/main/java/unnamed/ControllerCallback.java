package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.dallerio.honeypair.RemoteAppConfig;

/**
 * Kind 4: remote settings arrived for Home: keep them, then the config dialogs and the support prompt.
 * Kind 3: the name dialog's token request failed: log why, then finish the dialog once.
 */
public final class ControllerCallback implements Function1 {
    public final HomeScreenController controller;
    public final int kind;
    public final Ref.BooleanRef flag;
    public final Function0 onDone;

    public ControllerCallback(HomeScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
        this.flag = null;
        this.onDone = null;
    }

    // The caller's connection is not needed to fail the dialog.
    public ControllerCallback(Object connection, Ref.BooleanRef flag, Function0 onDone, int kind) {
        this.controller = null;
        this.kind = kind;
        this.flag = flag;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 3) {
            DiagnosticLogger.report("Firebase", "Name save failed: " + value);
            // Once only, as PartnerConnection.runOnce does.
            if (!flag.element) {
                flag.element = true;
                onDone.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
        RemoteAppConfig config = (RemoteAppConfig) value;
        controller.remoteConfig = config;
        controller.userState = config.getSupportAd();
        controller.refreshRemoteConfig();
        controller.showPrompt();
        return kotlin.Unit.INSTANCE;
    }
}
