/*
 * Builds a lookup from Glide image-type ordinals to case numbers for a switch: WEBP, WEBP_A and
 * ANIMATED_WEBP map to 1, 2 and 3, and every other type stays 0.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

// Switch indices for the WebP variants of Glide's image types.
public abstract class ImageTypeSwitchMap {
    /**
     * Sized from the enum at runtime, so each ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

    static {
        // A constant missing from the Glide version present at runtime raises NoSuchFieldError,
        // which is caught so the remaining entries are still filled.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
