/*
 * Same optional mail and phone fields as OtpSendData, plus a required SendClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OtpSendList(
    val sendClass: SendClass,
    val sendMail: String? = null,
    val sendPhoneNo: String? = null
)
