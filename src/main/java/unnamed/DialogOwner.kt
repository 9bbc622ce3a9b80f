package unnamed

import android.app.Dialog
import android.content.DialogInterface

// A dialog with the listener to tell when it goes away; a TaggedRunnable of tag 4 tells it.
class DialogOwner(@JvmField val dialog: Dialog, @JvmField val dismissListener: DialogInterface.OnDismissListener)
