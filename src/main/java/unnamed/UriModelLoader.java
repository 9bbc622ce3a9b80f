/*
 * Adapts models for a wrapped Glide ModelLoader: kind 0 turns a path string into a Uri and
 * delegates only if the wrapped loader accepts it, while any other kind wraps a URL in a GlideUrl
 * and delegates. handles always returns true, so an unusable string is refused by returning null
 * load data.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements ModelLoader {
    public final int kind;
    public final ModelLoader loader;

    public UriModelLoader(ModelLoader modelLoader, int kind) {
        this.kind = kind;
        this.loader = modelLoader;
    }

    @Override // ModelLoader
    public final boolean handles(Object obj) {
        return true;
    }

    @Override // ModelLoader
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri;
        int kind = this.kind;
        ModelLoader modelLoader = this.loader;
        switch (kind) {
            case 0:
                String path = (String) obj;
                // An empty or null string yields no Uri and therefore null load data.
                boolean isEmpty = TextUtils.isEmpty(path);
                Uri parsedUri = null;
                if (!isEmpty) {
                    // A leading slash means an absolute file path; for example, /data/a.png
                    // becomes a file Uri.
                    if (path.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(path));
                    } else {
                        uri = Uri.parse(path);
                        // A string with no scheme, such as photos/a.png, is also read as a file
                        // path; one with a scheme such as content: keeps its parsed form.
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(path));
                        }
                    }
                    parsedUri = uri;
                }
                return (parsedUri != null && modelLoader.handles(parsedUri)) ? modelLoader.buildLoadData(parsedUri, width, height, options) : null;
            default:
                // The model must be a java.net.URL here; any other type fails with
                // ClassCastException.
                return modelLoader.buildLoadData(new GlideUrl((URL) obj), width, height, options);
        }
    }
}
