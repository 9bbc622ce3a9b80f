package unnamed;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * When emoji loading finishes, reprocesses the edit text's whole content. The view is held weakly
 * so a pending callback does not keep it alive.
 */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    public final WeakReference<EditText> view;

    public EmojiInitCallback(EditText editText) {
        this.view = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        // 1 is the loaded state.
        EmojiTextWatcher.reprocessText(view.get(), 1);
    }
}
