/*
 * Thin static wrappers over Android framework font, text-shaping and job-scheduling calls, so
 * callers reach each of them through one class.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

public abstract class AndroidCompat {
  public static Font.Builder toFontBuilder(Font font) {
    return new Font.Builder(font);
  }

  public static Font getFirstFont(PositionedGlyphs glyphs) {
    return glyphs.getFont(0);
  }

  public static PositionedGlyphs shapeSpace(Paint paint) {
    // Shapes the one-character string " " as its own context, left to right (isRtl false), with
    // the origin at 0,0 and the given paint.
    return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0, 0, false, paint);
  }

  public static void markExpedited(JobInfo.Builder jobBuilder) {
    jobBuilder.setExpedited(true);
  }
}
