package unnamed;

import android.view.ViewTreeObserver;

/** Listens for the draws of a view tree once DrawListenerAttacher has added it. */
public interface DrawListener extends ViewTreeObserver.OnDrawListener {
}
