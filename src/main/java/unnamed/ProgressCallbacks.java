/*
 * Contract for a progress UI that tracks an active flag, holds success and error callbacks, shows
 * messages and toggles visibility. It also reports partner results with clips and can be reset or
 * dismissed.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ProgressCallbacks {

    boolean isActive();

    void setActive(boolean active);

    void setCallbacks(Function1 onSuccess, Function1 onError);

    void showMessage(String message, boolean isError, boolean autoRestart);

    void runWithCallbacks(String message, Function1 onSuccess, Function1 onError);

    void setVisible(boolean visible);

    void reset();

    void onPartnerResult(String partnerUid, String partnerName, boolean partnerFound, List clips);

    void dismiss();
}
