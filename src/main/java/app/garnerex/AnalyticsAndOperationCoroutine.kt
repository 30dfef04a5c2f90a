/*
 * Picks the tracking screen ID from isDisplayDebitDetail, Service232 when true and Service233
 * otherwise, and sends it once as an effect.
 */
package app.garnerex

import app.model.ServiceType
import kotlinx.coroutines.channels.Channel

internal suspend fun State.handleAnalyticsAndOperation(
    effects: Channel<GarneRexEffect>,
) {
    if (this.isDisplayDebitDetail) {
        effects.send(GarneRexEffect.SendTrackStateAndOperationInfo(screenId = ServiceType.Service232))
    } else {
        effects.send(GarneRexEffect.SendTrackStateAndOperationInfo(screenId = ServiceType.Service233))
    }
}
