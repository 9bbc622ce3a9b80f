package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Glide loads for Java callers: javac can't pick among Glide.with's overloads without the
 * androidx.fragment classes, which the app doesn't ship; Kotlin resolves the call without them.
 */
object GlideImages {
    /** Loads url into view, with fallback shown while loading and on failure. */
    @JvmStatic
    fun load(context: Context, url: String, fallback: Int, view: ImageView) {
        Glide.with(context).load(url).placeholder(fallback).error(fallback).into(view)
    }
}
