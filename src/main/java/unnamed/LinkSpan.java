package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dallerio.honeypair.LoginActivity;

/** The clickable part of a link text, in the accent colour without underline. */
public final class LinkSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final Function0 callback;

    public LinkSpan(int kind, LoginActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Color.parseColor("#D67472"));
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
    }
}
