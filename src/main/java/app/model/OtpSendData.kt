/*
 * Parcelable holder for an optional mail address and phone number.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpSendData(
    val sendMail: String?,
    val sendPhoneNo: String?
) : Parcelable {
    /**
     * The no-argument constructor sets both values to null.
     */
    @Suppress("UNUSED")
    constructor() : this(sendMail = null, sendPhoneNo = null)
}
