/*
 * Sends the stored one-time password to catalogApi.verifyOTP and emits the state carrying the
 * returned auth status.
 */
package app.cardinfo.otp2

import kotlinx.coroutines.flow.FlowCollector

suspend fun handleOtpAuthVerify(
    flow: FlowCollector<OtpState>,
    state: OtpState,
    dependencies: OtpAuthDependencies,
) {
    val result = dependencies.catalogApi.verifyOTP(state.oneTimePassword)
    flow.emit(state.copy(authStatus = result))
}
