package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Makes an image model loader, taking any loader it wraps from Glide's registry (factory). */
public interface LoaderFactory {
    ModelLoader createLoader(MultiModelLoaderFactory factory);
}
