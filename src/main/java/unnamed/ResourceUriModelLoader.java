package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

/**
 * Loads an android.resource URI of this app (".../id" or ".../type/name") through a loader that
 * takes the resource id.
 */
public final class ResourceUriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader byId;

    public ResourceUriModelLoader(Context context, ModelLoader byId) {
        this.context = context.getApplicationContext();
        this.byId = byId;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme()) && context.getPackageName().equals(uri.getAuthority());
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        List<String> segments = ((Uri) model).getPathSegments();
        int id = 0;
        if (segments.size() == 1) {
            try {
                id = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                id = 0;
            }
        } else if (segments.size() == 2) {
            id = context.getResources().getIdentifier(segments.get(1), segments.get(0), context.getPackageName());
        }
        // A URI naming no resource of this app has nothing to load.
        return id == 0 ? null : byId.buildLoadData(id, width, height, options);
    }
}
