/*
 * Builds the card-info auth setting request from an AuthUpdate. The auth class id comes from the
 * update's auth method through the same mapping used for inquiries. Old and new passcodes are
 * filled only for PasscodeChange. The biometric setting id is filled only for BiometricsChange.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseAuthData
import app.model.AuthUpdate

data class CardInfoSettingRequest(
    val authClass: String,
    val newPasscode: String? = null,
    val oldPasscode: String? = null,
    val biometricSettingId: String? = null
) {
    companion object {
        fun newCardInfoSettingRequest(
            updateCardInquiryAuth: AuthUpdate,
            biometricSettingId: String?
        ): CardInfoSettingRequest {
            return CardInfoSettingRequest(
                ResponseAuthData.AuthMethodClass.fromCardInfoInquiryAuthMethod(updateCardInquiryAuth.authMethod()).id,
                if (updateCardInquiryAuth is AuthUpdate.PasscodeChange) {
                    updateCardInquiryAuth.newPasscode
                } else null,
                if (updateCardInquiryAuth is AuthUpdate.PasscodeChange) {
                    updateCardInquiryAuth.oldPasscode
                } else null,
                if (updateCardInquiryAuth is AuthUpdate.BiometricsChange) {
                    biometricSettingId
                } else null
            )

        }
    }
}
