package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Runs an action on click: kind 5 a permission row's button, 6 a header or tab button. */
public final class ClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int kind;

    public ClickListener(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
