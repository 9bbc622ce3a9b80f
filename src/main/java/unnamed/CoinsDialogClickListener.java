/*
 * Click handler for a coins dialog that captures eight references at construction and, on each
 * click, passes them unchanged to CoinsActivity.loadHistory. The Boolean and int values are Kotlin
 * Ref holders, so loadHistory reads whatever they hold at click time rather than at construction.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.honeypair.CoinsActivity;
import kotlin.jvm.internal.Ref.IntRef;

public final class CoinsDialogClickListener implements View.OnClickListener {
    /**
     * Mutable holders shared with the code that built this listener; a write through them in
     * loadHistory is seen by every other holder of the same Ref.
     */
    public final Ref.BooleanRef firstPanel;
    public final Ref.BooleanRef secondPanel;
    public final TextView titleView;
    public final CoinsActivity activity;

    public final Button actionButton;
    public final IntRef session;
    public final Dialog dialog;
    public final LinearLayout container;

    public CoinsDialogClickListener(
            Ref.BooleanRef firstPanel,
            Ref.BooleanRef secondPanel,
            IntRef session,
            Dialog dialog,
            Button actionButton,
            LinearLayout container,
            TextView titleView,
            CoinsActivity activity
    ) {
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.titleView = titleView;
        this.activity = activity;
        this.actionButton = actionButton;
        this.session = session;
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        // The argument order here must match the order of loadHistory's parameters.
        CoinsActivity.loadHistory(
                firstPanel,
                secondPanel,
                session,
                dialog,
                actionButton,
                container,
                titleView,
                activity
        );
    }
}
