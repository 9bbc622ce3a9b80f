package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.CopyOnWriteArrayList;

/** A back-press callback: the handles that register it, and what runs when its enabled state changes. */
public class BackPressCallback {
    public final CopyOnWriteArrayList<CancelHandle> cancellables = new CopyOnWriteArrayList<>();
    public Function0 enabledChangedCallback;
}
