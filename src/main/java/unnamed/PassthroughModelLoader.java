/*
 * Glide model loader that fetches a model without converting it, keyed on the model itself.
 * Variant 0 accepts any model, variant 1 accepts File models, and any other variant accepts
 * nothing and builds no load data. DEFAULT is variant 0.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class PassthroughModelLoader implements ModelLoader {
    public static final PassthroughModelLoader DEFAULT = new PassthroughModelLoader(0);
    public final int variant;

    public PassthroughModelLoader(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean handles(Object object) {
        switch (variant) {
            case 0:
                return true;
            case 1: {
                // The cast throws ClassCastException for a model that is not a File, instead of
                // returning false.
                File file = (File) object;
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object object, int screenWidth, int screenHeight, Options loadOptions) {
        switch (variant) {
            case 0:
                // ObjectKey compares models with equals, so equal models share cached results.
                return new ModelLoader.LoadData(
                        new ObjectKey(object),
                        new FileFetcher(object, 1)
                );
            case 1: {
                File file = (File) object;
                return new ModelLoader.LoadData(
                        new ObjectKey(file),
                        new FileFetcher(file, 0)
                );
            }
            default:
                return null;
        }
    }
}
