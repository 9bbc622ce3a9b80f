/*
 * Downsample strategies identified by a mode integer, registered as a memory-only Glide option
 * whose default is centre outside. getScaleFactor gives the ratio for fitting a source into a
 * target size, and getSampleSize returns a rounding code. Centre inside reuses fit centre's
 * results but caps the scale at 1, so it never enlarges.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(2);
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy(0);
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(1);
    public static final DownsampleStrategy NONE = new DownsampleStrategy(3);
    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;
    public static final Option<DownsampleStrategy> OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    public static final boolean PREFER_ROUNDING;
    // 0: centre inside, 1: centre outside, 2: fit centre, 3: none
    public final int mode;

    static {
        PREFER_ROUNDING = true;
    }

    public DownsampleStrategy(int i) {
        mode = i;
    }

    /**
     * Returns a rounding code, not a pixel count. With PREFER_ROUNDING true, every mode yields 2;
     * only fit centre without rounding would yield 1.
     */
    public final int getSampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        int mode = this.mode;
        int rounding = 2;
        switch (mode) {
            case 0:
                return getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight) != 1.0F
                        ? FIT_CENTER.getSampleSize(sourceWidth, sourceHeight, targetWidth, targetHeight)
                        : rounding;
            case 1:
                break;
            case 2:
                if (PREFER_ROUNDING) {
                    break;
                }
                rounding = 1;
                break;
            default:
                return 2;
        }
        return rounding;
    }

    public final float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        int mode = this.mode;
        float scale = 1.0F;
        switch (mode) {
            case 0:
                // Capping at 1 stops upscaling: 50x50 into 100x100 gives a fit-centre scale of
                // 2.0, which is capped to 1.
                return Math.min(1.0F, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight));
            case 1:
                // Takes the larger ratio so the image covers both target sides: 400x200 into
                // 100x100 gives max(0.25, 0.5) = 0.5.
                return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
            case 2:
                if (PREFER_ROUNDING) {
                    // Takes the smaller ratio so both sides fit: 400x200 into 100x100 gives
                    // min(0.25, 0.5) = 0.25.
                    scale = Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
                } else {
                    // Without rounding, uses the power of two at or below the integer downscale:
                    // 400x200 into 100x100 gives max(2, 4) = 4, so the scale is 1/4. A result of
                    // 0, where the source is smaller than the target, keeps the scale at 1.
                    int max = Math.max(sourceHeight / targetHeight, sourceWidth / targetWidth);
                    if (max != 0) {
                        scale = 1.0F / Integer.highestOneBit(max);
                    }
                }
                return scale;
            default:
                return 1.0F;
        }
    }
}
