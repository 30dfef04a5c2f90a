/*
 * Builds a card-info inquiry request body from an AuthMethod4 and the user's info. The factory
 * turns the auth method's type into a class id. It fills passcode only for the Passcode variant
 * and authId only for Biometrics, and leaves each null otherwise.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import com.squareup.moshi.Json
import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseAuthData
import auth.model.UserInfo
import app.model.AuthMethod4

/**
 * Moshi serializes authMethodClassId under the JSON key authMethodClass.
 */
data class CardInfoInquiryRequest(
    @Json(name = "authMethodClass") val authMethodClassId: String,
    val passcode: String? = null,
    val authId: String? = null
) {
    companion object {
        fun newCardInfoInquiryRequest(
            cardInquiryAuth: AuthMethod4,
            userInfo: UserInfo
        ): CardInfoInquiryRequest {
            return CardInfoInquiryRequest(
                ResponseAuthData.AuthMethodClass.fromCardInfoInquiryAuthMethod(cardInquiryAuth.authType()).id,
                if (cardInquiryAuth is AuthMethod4.Passcode) {
                    cardInquiryAuth.passcode
                } else null,
                if (cardInquiryAuth == AuthMethod4.Biometrics) {
                    userInfo.mobileCreditAuthId
                } else null
            )
        }
    }
}
