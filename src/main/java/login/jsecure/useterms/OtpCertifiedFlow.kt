/*
 * Asks the chat client to set the register setting's certification method to OTP, maps the result
 * with mapNotNull, and emits a copy of the state holding it.
 */
package login.jsecure.useterms

import app.model.CertificationMethod
import app.auth.state.mapNotNull
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UseTermsState>.emitOtpCertified(
    state: UseTermsState,
    processor: JSecureUseTermsStateProcessor
) {
    // Update the certification method to OTP
    val jsecureRegisterSettingData = processor.chatClient.updateJSecureRegisterSetting(
        certificationMethod = CertificationMethod.OTP_CERTIFICATION
    ).mapNotNull()

    // Only the register-setting data changes; the terms text carries over unchanged.
    val otpCertState = state.copy(
        jSecureRegisterSettingData = jsecureRegisterSettingData
    )
    emit(otpCertState)
}
