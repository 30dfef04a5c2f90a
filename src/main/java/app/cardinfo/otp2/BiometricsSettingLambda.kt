/*
 * Resets the card info setting to Empty and leaves the other state fields unchanged.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.biometricsSettingLambda(
    state: OtpState,
) {
    emit(state.copy(cardInfoSetting = Resource.Empty))
}
