/*
 * Holds an optional mail address and phone number, both defaulting to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OtpSendData(
    val sendMail: String? = null,
    val sendPhoneNo: String? = null
)
