/*
 * Base for Glide bitmap transformations. The final transform validates the requested size,
 * resolves Target.SIZE_ORIGINAL to the source bitmap's own dimensions and calls the abstract
 * transform with the pool. It then wraps the result for the pool only when a new bitmap was
 * produced.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

/**
 * Base for {@link Transformation}s that replace a bitmap resource with a transformed
 * {@link Bitmap}.
 */
public abstract class BitmapTransform implements Transformation<Bitmap> {

  @Override
  public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or"
              + " height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();

    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL; for a 640x480 source, both sizes at
    // MIN_VALUE give a target of 640x480.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

    Bitmap transformed = transform(bitmapPool, toTransform, targetWidth, targetHeight);

    final Resource<Bitmap> result;
    // If the subclass returned the same bitmap, the caller's resource is handed back unchanged
    // instead of being wrapped a second time.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      // A new bitmap is wrapped with the pool so that releasing the resource can return it there.
      result = BitmapResource.obtain(transformed, bitmapPool);
    }

    return result;
  }

  public abstract Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
