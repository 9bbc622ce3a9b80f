package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** The Home banner image's load: a failure of the latest request hides the banner. */
public final class AdBannerLoadCallback implements RequestListener<Drawable> {
    public final HomeFragment fragment;
    public final int requestId;

    public AdBannerLoadCallback(HomeFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A newer request owns the banner now.
        if (requestId == fragment.adBannerLoadCount && fragment.isAdded()) {
            fragment.adBannerContainer.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
