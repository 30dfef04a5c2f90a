/*
 * Finishes the activity with the slide-out-right transition when pressed; a null activity makes
 * the press do nothing.
 */
package app.cardinfo.otp

import android.app.Activity
import android.content.DialogInterface
import app.navigation.finishActivityWithResultSlideOutRight

/**
 * Negative button of the "smartphone number not registered" dialog: without a number no code can
 * be sent, so the screen is left.
 */
class DismissClickListener(private val activity: Activity?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity?.finishActivityWithResultSlideOutRight()
    }
}
