package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/** Loads the emoji font's metadata from a font provider (TaskRunnable 7 does the load); callback hears the outcome once. */
public final class EmojiProcessorState {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper provider;
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public EmojiProcessorState(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper provider) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.provider = provider;
    }

    /** The first font the provider returns; a failed or empty answer throws. */
    public FontsContractCompat.FontInfo fetchFonts() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = provider.fetchFonts(context, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** After the outcome is told: no further callback. */
    public void release() {
        synchronized (lock) {
            callback = null;
        }
    }
}
