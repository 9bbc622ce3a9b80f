/*
 * Glide model loader for MediaStore Uris with three variants. Variant 0 accepts any MediaStore Uri
 * and uses ThumbnailFetcher. Variant 1 takes image Uris and variant 2 takes video Uris, both only
 * for requests that fit within 512 by 384. Returning null from buildLoadData declines the load, so
 * Glide falls back to other loaders.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class ThumbnailLoaderFactory implements ModelLoader {
    public final int variant;
    public final Context context;

    public ThumbnailLoaderFactory(Context context, int variant) {
        this.variant = variant;
        // Variants 1 and 2 keep the application context, so they do not hold a shorter-lived
        // context such as an activity; variant 0 keeps the one passed in.
        switch (variant) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public final boolean handles(Object object) {
        switch (variant) {
            case 0: {
                return MediaStoreUtil.isMediaStoreUri((android.net.Uri) object);
            }
            case 1: {
                android.net.Uri uri = (android.net.Uri) object;
                // contains checks for a path segment that equals "video" exactly, not for a
                // substring.
                return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            }
            default: {
                android.net.Uri uri = (android.net.Uri) object;
                return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
            }
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object object, int screenWidth, int screenHeight, Options loadOptions) {
        switch (variant) {
            case 0: {
                android.net.Uri uri = (android.net.Uri) object;
                return new ModelLoader.LoadData(
                        new ObjectKey(uri),
                        new ThumbnailFetcher(0, context, uri)
                );
            }
            case 1: {
                android.net.Uri uri = (android.net.Uri) object;
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so original-size loads are
                // declined; 512 by 384 is accepted, while 513 by 100 returns null.
                return screenWidth != Integer.MIN_VALUE && screenHeight != Integer.MIN_VALUE && screenWidth <= 512 && screenHeight <= 384
                        ? new ModelLoader.LoadData(
                                new ObjectKey(uri),
                                ThumbFetcher.buildImageFetcher(context, uri)
                        )
                        : null;
            }
            default: {
                android.net.Uri uri = (android.net.Uri) object;
                if (screenWidth == Integer.MIN_VALUE || screenHeight == Integer.MIN_VALUE || screenWidth > 512 || screenHeight > 384) {
                    return null;
                }
                // Only -1, Glide's default for TARGET_FRAME, uses the thumbnail fetcher; a request
                // for a specific frame time returns null.
                Long frameTimeMicros = (Long) loadOptions.get(VideoDecoder.TARGET_FRAME);
                return frameTimeMicros != null && frameTimeMicros == -1L
                        ? new ModelLoader.LoadData(
                                new ObjectKey(uri),
                                ThumbFetcher.buildVideoFetcher(context, uri)
                        )
                        : null;
            }
        }
    }
}
