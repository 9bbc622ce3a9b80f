package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The emoji font a system app provides, as an EmojiCompat config whose loader can be run directly. */
public final class EmojiFontConfig extends FontRequestEmojiCompatConfig {
    public EmojiFontConfig(Context context, FontRequest request) {
        super(context, request);
    }

    // The font request for the emoji font provider of a system app; null when no such app is installed.
    public static FontRequest defaultRequest(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    certificates.add(signature.toByteArray());
                }
                return new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            }
        }
        return null;
    }

    public EmojiCompat.MetadataRepoLoader loader() {
        return getMetadataRepoLoader();
    }
}
