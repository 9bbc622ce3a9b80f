/*
 * Applies EmojiCompat processing to an EditText as text changes. Once EmojiCompat reports load
 * state 1, only the newly inserted range is processed. In states 0 and 3, a single reused
 * EmojiInitCallback for the view is registered instead. reprocessText runs a full pass over the
 * whole text and puts the selection back. Processing is skipped entirely in edit mode, when the
 * watcher is disabled, or when EmojiCompat is not configured.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public EmojiInitCallback spanWatcher;
    public final EditText view;
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.view = editText;
        this.enabled = true;
    }

    // Re-runs emoji processing over the whole text once loading has finished, keeping the selection.
    public static void reprocessText(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection is captured before the full pass and written back after it.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat registry = EmojiCompat.get();
            int length;
            if (editableText == null) {
                length = 0;
            } else {
                length = editableText.length();
            }
            registry.process(editableText, 0, length);
            // Both ends are restored when both are valid. If only one is non-negative, the caret
            // collapses to it. If neither is, the selection is left alone.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
                return;
            }
            if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
                return;
            }
            if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int starting, int before, int count) {
        EditText editText = this.view;
        if (!editText.isInEditMode() && this.enabled) {
            if (EmojiCompat.isConfigured()) {
                // Only changes that do not shrink the text (before <= count) on Spannable text are
                // handled, so plain deletions are skipped.
                if (before <= count && (charSequence instanceof Spannable)) {
                    int loadState = EmojiCompat.get().getLoadState();
                    if (loadState != 0) {
                        if (loadState == 1) {
                            // Only the changed range is processed: typing 2 characters at position
                            // 5 processes offsets 5 to 7.
                            EmojiCompat.get().process((Spannable) charSequence, starting, count + starting);
                            return;
                        }
                        if (loadState != 3) {
                            return;
                        }
                    }
                    EmojiCompat registry = EmojiCompat.get();
                    // The callback is created once and reused, so repeated keystrokes re-register
                    // the same object instead of new ones.
                    if (this.spanWatcher == null) {
                        this.spanWatcher = new EmojiInitCallback(editText);
                    }
                    registry.registerInitCallback(this.spanWatcher);
                }
            }
        }
    }
}
