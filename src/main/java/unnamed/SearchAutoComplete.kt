package unnamed

import android.content.Context
import android.widget.AutoCompleteTextView

// A search field that shows the keyboard once it can; a TaggedRunnable of tag 16 shows it.
class SearchAutoComplete(context: Context) : AutoCompleteTextView(context) {
    @JvmField var pendingShowSoftInput = false
}
