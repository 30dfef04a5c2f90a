package app.fendenia.mvi

import app.model.DeviceInfoSource

/**
 * Side effects emitted by the lost-or-stolen processor.
 */
public sealed class FendeNiaEffect {
    /**
     * Sends the tracking state and operation info for the given screen.
     */
    public data class SendTrackStateAndOperationInfo(
        val screenId: DeviceInfoSource
    ) : FendeNiaEffect()
}
