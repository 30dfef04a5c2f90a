/*
 * Builds the intent that puts a phone number into the dialer.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds the intent that opens the dialer with a number filled in.
 */
object PhoneDialer {
    /**
     * ACTION_DIAL only fills in the dialer and does not place the call, so it needs no call
     * permission. The number is put into the tel: URI as given.
     */
    fun dialIntent(context: Context, phoneNumber: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
}
