package app.repository

import app.model.OtpSendDestInfo
import app.model.OtpSendDestList
import jp.co.jaldevik.my.data.api.jdep.models.response.IdentityOtpDestination

internal object OtpSendDestinationInfoMapper : (IdentityOtpDestination) -> OtpSendDestList? {
    override fun invoke(responseEntity: IdentityOtpDestination): OtpSendDestList? {
        // Null resultData gives a null list, but a null otpSendList inside present data gives an
        // empty list, so callers can tell the two apart.
        return responseEntity.resultData?.let {
            OtpSendDestList(items = it.otpSendList?.map { otpSend ->
                OtpSendDestInfo(
                    otpSendDestinationClass = otpSend.sendClass.toOTPSendDestinationClass(),
                    emailAddress = otpSend.sendMail,
                    phoneNumber = otpSend.sendPhoneNo
                )
            } ?: emptyList())
        }
    }
}
