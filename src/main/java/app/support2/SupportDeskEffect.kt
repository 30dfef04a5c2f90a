/*
 * Side effects the processor sends over its channel, here one tracking request.
 */
package app.support2

import app.model.DeviceInfoSource

sealed class SupportDeskEffect {
    data class SendTrackStateAndOperationInfo(val screenId: DeviceInfoSource):SupportDeskEffect()
}
