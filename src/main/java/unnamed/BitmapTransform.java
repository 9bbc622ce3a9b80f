package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base for {@link ResourceTransform}s that replace a bitmap resource with a transformed
 * {@link Bitmap}.
 */
public abstract class BitmapTransform implements ResourceTransform {

  @Override
  public final Node transform(Context context, Node resource, int outWidth, int outHeight) {
    // Each dimension must be positive or Integer.MIN_VALUE, which stands for the bitmap's own
    // size.
    if (!Dimensions.isValid(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or"
              + " height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapReusePool bitmapPool = com.bumptech.glide.a.a(context).a;
    Bitmap toTransform = (Bitmap) resource.get();

    // Integer.MIN_VALUE resolves to the source bitmap's width here, and to its height on the next
    // line.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

    Bitmap transformed = transform(bitmapPool, toTransform, targetWidth, targetHeight);

    final Node result;
    // If the subclass returns the input bitmap, the original resource is kept. Only a new bitmap
    // is wrapped with the pool.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = PooledBitmap.obtain(bitmapPool, transformed);
    }

    return result;
  }

  public abstract Bitmap transform(
      BitmapReusePool pool, Bitmap toTransform, int outWidth, int outHeight);
}
