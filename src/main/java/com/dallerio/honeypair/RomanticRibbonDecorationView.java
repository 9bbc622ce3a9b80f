/*
 * Draws a decorative curved ribbon with a short caption and a small heart, laid out in a 440 by
 * 216 design space. Each axis is scaled separately to the view's size. onMeasure picks a height
 * matching that ratio, and onSizeChanged rebuilds the ribbon path and sizes the stroke and text
 * for the new scale. onDraw strokes the stored path and places the caption and heart with the same
 * scale factors.
 */
package com.dallerio.honeypair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.FontLoader;
import unnamed.LazyValue;
import unnamed.LifecycleCallback;

public final class RomanticRibbonDecorationView extends View {
    public final Paint strokePaint;
    public final Paint textPaint;
    public final Paint subtitlePaint;
    /**
     * Supplies the heart drawable; onDraw skips the heart when its value is null.
     */
    public final LazyValue heartDrawableLazy;
    public final Path ribbonPath;

    public RomanticRibbonDecorationView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RomanticRibbonDecorationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Bits of mask select which arguments fall back to their defaults
    public RomanticRibbonDecorationView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // The one-argument constructor passes mask 6, so both attrs and defStyle take their
        // defaults. The two-argument constructor passes 4, which keeps attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public RomanticRibbonDecorationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.heartDrawableLazy = new LazyValue(new LifecycleCallback(this, 5));
        this.ribbonPath = new Path();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.parseColor("#EDBABC"));
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.textPaint.setColor(Color.parseColor("#7D7579"));
        // A font load failure is swallowed, and the paint keeps its default typeface.
        try {
            this.textPaint.setTypeface(FontLoader.getFont(context, R.font.sniglet_regular));
        } catch (Exception e) {
        }
        this.subtitlePaint.setColor(Color.parseColor("#7D7579"));
        try {
            this.subtitlePaint.setTypeface(FontLoader.getFont(context, R.font.sniglet_regular));
        } catch (Exception e) {
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float w = (float) width;
        float h = (float) height;
        ribbonPath.reset();
        // A zero or negative size leaves the path empty, so onDraw strokes nothing.
        if (w <= 0.0f || h <= 0.0f) {
            return;
        }
        // An 880 by 432 view gives scale 2 on both axes, a stroke of 4.4, a caption of 36 and a
        // subtitle of 26. The stroke never drops below 2 px.
        float scaleX = w / 440.0f;
        float scaleY = h / 216.0f;
        this.strokePaint.setStrokeWidth(Math.max(2.0f, scaleX * 2.2f));
        this.textPaint.setTextSize(scaleX * 18.0f);
        this.subtitlePaint.setTextSize(scaleX * 13.0f);
        // The ribbon starts on the bottom edge at x 83 and ends at the right edge, 14 units from
        // the top. Between about x 226 and 275 the segments double back on themselves before the
        // curve sweeps up and right.
        ribbonPath.moveTo(scaleX * 83.0f, h);
        ribbonPath.cubicTo(scaleX * 112.0f, 184.0f * scaleY, scaleX * 160.0f, 168.0f * scaleY, scaleX * 210.0f, 163.0f * scaleY);
        float f2 = 246.0f * scaleX;
        ribbonPath.cubicTo(228.0f * scaleX, 160.0f * scaleY, f2, 153.0f * scaleY, 257.0f * scaleX, 141.0f * scaleY);
        ribbonPath.cubicTo(242.0f * scaleX, 137.0f * scaleY, 230.0f * scaleX, 128.0f * scaleY, 228.0f * scaleX, 118.0f * scaleY);
        ribbonPath.cubicTo(226.0f * scaleX, 110.0f * scaleY, 232.0f * scaleX, 107.0f * scaleY, 238.0f * scaleX, 108.0f * scaleY);
        ribbonPath.cubicTo(244.0f * scaleX, 109.0f * scaleY, f2, 114.0f * scaleY, 248.0f * scaleX, 119.0f * scaleY);
        ribbonPath.cubicTo(252.0f * scaleX, 122.0f * scaleY, 253.0f * scaleX, 111.0f * scaleY, 250.0f * scaleX, 107.0f * scaleY);
        ribbonPath.cubicTo(247.0f * scaleX, 106.0f * scaleY, 247.0f * scaleX, 113.0f * scaleY, 250.0f * scaleX, 114.0f * scaleY);
        ribbonPath.cubicTo(252.0f * scaleX, 104.0f * scaleY, 255.0f * scaleX, 99.0f * scaleY, 258.0f * scaleX, 99.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 266.0f, 99.0f * scaleY, scaleX * 270.0f, 112.0f * scaleY, scaleX * 266.0f, 128.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 264.0f, 135.0f * scaleY, scaleX * 262.0f, 139.0f * scaleY, scaleX * 259.0f, 141.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 264.0f, 142.0f * scaleY, scaleX * 268.0f, 138.0f * scaleY, scaleX * 275.0f, 134.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 285.0f, 124.5f * scaleY, scaleX * 295.0f, 107.0f * scaleY, scaleX * 305.0f, 92.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 315.0f, 82.0f * scaleY, scaleX * 325.0f, 76.0f * scaleY, scaleX * 345.0f, 68.0f * scaleY);
        ribbonPath.cubicTo(scaleX * 370.0f, 62.0f * scaleY, scaleX * 405.0f, 45.0f * scaleY, w, scaleY * 14.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The preferred height keeps the 440:216 ratio: width 880 gives 432, and width 0 gives 0.
        int preferredHeight = width > 0 ? (int) ((((float) width) * 216.0f) / 440.0f) : 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the height mode equals the compared constant, the parent's height is used as given.
        // Any other mode takes the ratio height.
        setMeasuredDimension(width, heightMode == 1073741824 ? heightSize : preferredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Uses the same per-axis scale as onSizeChanged, so the text lines up with the path built
        // there.
        float scaleX = ((float) getWidth()) / 440.0f;
        float scaleY = ((float) getHeight()) / 216.0f;
        canvas.drawPath(this.ribbonPath, this.strokePaint);
        float textX = 318.0f * scaleX;
        float subtitleY = 150.0f * scaleY;
        // The caption lines sit 20 design units apart, at y 110, 130 and 150, all starting at x
        // 318.
        canvas.drawText("Same", textX, 110.0f * scaleY, this.textPaint);
        canvas.drawText("Journey", textX, 130.0f * scaleY, this.textPaint);
        canvas.drawText("Brighter Days", textX, subtitleY, this.subtitlePaint);
        // The heart sits 4 units right of the measured subtitle text, and its top is 10 units
        // above the subtitle baseline. Its side is 11 units but at least 8 px, so scale 0.5 gives
        // 5, which is raised to 8.
        int heartLeft = (int) ((4.0f * scaleX) + (this.subtitlePaint.measureText("Brighter Days") + textX));
        int heartSize = (int) (11.0f * scaleX);
        if (heartSize < 8) {
            heartSize = 8;
        }
        int heartTop = (int) (subtitleY - (10.0f * scaleY));
        Drawable heartDrawable = getHeartDrawable();
        if (heartDrawable != null) {
            heartDrawable.setBounds(heartLeft, heartTop, heartLeft + heartSize, heartTop + heartSize);
            heartDrawable.draw(canvas);
        }
    }

    private Drawable getHeartDrawable() {
        return (Drawable) this.heartDrawableLazy.getValue();
    }
}
