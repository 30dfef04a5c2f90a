/*
 * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call, so
 * no call permission is needed.
 */
package app.cardinfo.otp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Dialog button that opens the dialer with [phoneNumber] filled in.
 */
class CallPhoneClickListener(
    private val activity: Activity,
    private val phoneNumber: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }
}
