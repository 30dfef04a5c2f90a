package jp.co.jaldevik.my.data.api.jdep.models.request

import com.squareup.moshi.Json
import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseAuthData
import auth.model.UserInfo as UserInfo2
import app.model.AuthMethod4 as AuthMethod

data class CardInfoInquiryRequest(
    @Json(name = "authMethodClass") val authMethodClassId: String,
    val passcode: String? = null,
    val authId: String? = null
) {
    companion object {
        fun newCardInfoInquiryRequest(
            cardInquiryAuth: AuthMethod,
            userInfo: UserInfo2
        ): CardInfoInquiryRequest {
            // At most one optional field is set: passcode only for a passcode method, auth id only
            // for biometrics; any other method leaves both null.
            return CardInfoInquiryRequest(
                ResponseAuthData.AuthMethodClass.fromCardInfoInquiryAuthMethod(cardInquiryAuth.authType()).id,
                if (cardInquiryAuth is AuthMethod.Passcode) {
                    cardInquiryAuth.passcode
                } else null,
                if (cardInquiryAuth == AuthMethod.Biometrics) {
                    userInfo.mobileCreditAuthId
                } else null
            )
        }
    }
}
