/*
 * Handles the biometrics submit by asking the catalog API to switch the auth method, then reports
 * the outcome through the state collector or the effect channel.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import app.auth.state.foldResourceAsync
import app.model.AuthUpdate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.biometricsSettingFlowLambda(
    processor: OtpAuthDependencies,
    state: OtpState,
    flow: Channel<OtpEffect>,
    setting: OtpEvent.Submit,
) {
    val cardInfo = processor.catalogApi.updateAuthMethod(
        AuthUpdate.BiometricsChange
    )
    // On success the setting is marked Success2 before ShowLoading is sent; on failure the state
    // is untouched and the dialog keeps this Submit event.
    cardInfo.foldResourceAsync(
        onSuccess = {
            emit(state.copy(cardInfoSetting = Resource.Success2(Unit)))
            flow.send(OtpEffect.ShowLoading)
        },
        onFailure = { appError ->
            flow.send(
                OtpEffect.ShowErrorDialog(appError, setting)
            )
        }
    )
}
