package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dallerio.honeypair.AdBannerConfig;

/** The Home banner's tap: opens its https click URL in the browser. */
public final class AdBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;
    public final AdBannerConfig banner;

    public AdBannerClickListener(int kind, HomeFragment fragment, AdBannerConfig banner) {
        this.kind = kind;
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded() && fragment.isSecureUrl(banner.getClickUrl())) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getClickUrl().trim())));
        }
    }
}
