package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;

/** Loads an app resource by its id through an opener (in the theme the load options give). */
public final class StreamModelLoader implements ModelLoader {
    public final Context context;
    public final RawResourceOpener opener;

    public StreamModelLoader(Context context, RawResourceOpener opener) {
        this.context = context.getApplicationContext();
        this.opener = opener;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Resources.Theme theme = options.get(ResourceDrawableDecoder.THEME);
        Resources resources = theme != null ? theme.getResources() : context.getResources();
        return new LoadData(new ObjectKey(model), new Fetcher(theme, resources, opener, (Integer) model));
    }

    /** Opens the resource when Glide asks for it and closes it at cleanup. */
    public static final class Fetcher implements DataFetcher {
        public final Resources.Theme theme;
        public final Resources resources;
        public final RawResourceOpener opener;
        public final int id;
        public Object data;

        public Fetcher(Resources.Theme theme, Resources resources, RawResourceOpener opener, int id) {
            this.theme = theme;
            this.resources = resources;
            this.opener = opener;
            this.id = id;
        }

        @Override
        public void loadData(Priority priority, DataCallback callback) {
            try {
                data = opener.openRawResource(id, theme, resources);
                callback.onDataReady(data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (data != null) {
                    opener.closeStream(data);
                }
            } catch (IOException ignored) {
                // Closing a resource stream that failed to close leaves nothing to do.
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
