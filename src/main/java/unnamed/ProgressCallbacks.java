package unnamed;

import java.util.List;

public interface ProgressCallbacks {

    boolean isActive();

    void setActive(boolean active);

    void setCallbacks(cj0 onSuccess, cj0 onError);

    void showMessage(String message, boolean isError, boolean autoRestart);

    void runWithCallbacks(String message, cj0 onSuccess, cj0 onError);

    void setVisible(boolean visible);

    void reset();

    void onPartnerResult(String partnerUid, String partnerName, boolean partnerFound, List clips);

    void dismiss();
}
