/*
 * Converts an OTP destination API response into OtpSendDestList. Each entry's sendClass is turned
 * into its destination class with toOTPSendDestinationClass, and its mail and phone number are
 * copied.
 */
package app.repository

import app.model.OtpSendDestInfo
import app.model.OtpSendDestList
import jp.co.jaldevik.my.data.api.jdep.models.response.IdentityOtpDestination

internal object OtpSendDestinationInfoMapper : (IdentityOtpDestination) -> OtpSendDestList? {
    override fun invoke(responseEntity: IdentityOtpDestination): OtpSendDestList? {
        return responseEntity.resultData?.let {
            // A missing otpSendList becomes an empty list, while a missing resultData makes the
            // whole result null.
            OtpSendDestList(otpSendDestList = it.otpSendList?.map { otpSend ->
                OtpSendDestInfo(
                    sendClass = otpSend.sendClass.toOTPSendDestinationClass(),
                    sendMail = otpSend.sendMail,
                    sendPhoneNo = otpSend.sendPhoneNo
                )
            } ?: emptyList())
        }
    }
}
