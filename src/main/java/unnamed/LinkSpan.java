package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dallerio.honeypair.LoginActivity;

/** The clickable part of a link text, in the accent colour without underline. */
public final class LinkSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final Callback callback;

    public LinkSpan(int kind, LoginActivity activity, Callback callback) {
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
