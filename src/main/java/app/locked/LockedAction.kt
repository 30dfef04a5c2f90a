/*
 * Actions sent back by the processor, here only analytics reporting.
 */
package app.locked

import app.model.DeviceInfoSource

sealed class LockedAction {

    data class SendTrackStateAndOperationInfo(
        val analyticsState: DeviceInfoSource
    ) : LockedAction()

}
