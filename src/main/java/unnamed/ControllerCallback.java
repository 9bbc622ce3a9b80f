package unnamed;

import com.dallerio.honeypair.RemoteAppConfig;

/** Kind 4: remote settings arrived for Home: keep them, then the config dialogs and the support prompt. */
public final class ControllerCallback implements Function {
    public final HomeScreenController controller;
    public final int kind;

    public ControllerCallback(HomeScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        RemoteAppConfig config = (RemoteAppConfig) value;
        controller.remoteConfig = config;
        controller.userState = config.getSupportAd();
        controller.refreshRemoteConfig();
        controller.showPrompt();
        return kotlin.Unit.INSTANCE;
    }
}
