/*
 * Maps a state to at most one dialog event; the send on the channel may suspend until a receiver
 * or buffer space is ready.
 */
package app.safetysetting.sydenix

import app.auth.state.Resource
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType
import kotlinx.coroutines.channels.Channel

/**
 * Sends a [CardUsageEvent.ShowDialog] for the load action when
 * [CardUsageState.getSafetySettingStatus] is [Resource.Failure].
 */
internal suspend fun observeSafetySettingStatusCoroutine(
    state: CardUsageState,
    eventFlow: Channel<CardUsageEvent>,
    loadAction: CardUsageAction.Load
) {
    when (val status = state.getSafetySettingStatus) {
        is Resource.Failure -> {
            // A fetch failure involves no toggle, so the type is NO_TYPE and the source is the
            // given load action.
            eventFlow.send(
                CardUsageEvent.ShowDialog(
                    appError = status.error,
                    sourceEvent = loadAction,
                    toggleButtonType = SydeNixType.NO_TYPE
                )
            )
        }
        else -> return
    }
}
