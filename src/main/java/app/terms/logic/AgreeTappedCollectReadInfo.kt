/*
 * Branches on the state's read-info sending status: success proceeds to agreeTappedLoadTerms,
 * failure to agreeTappedHandleError, which reports the error with the triggering event.
 */
package app.terms.logic

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun agreeTappedCollectReadInfo(
    processor: TermsStateProcessor,
    state: TermsState,
    effects: Channel<TermsEffect>,
    sourceEvent: TermsEvent
) = state.readInfoSendingStatus.foldResourceAsync(
    onSuccess = {
        agreeTappedLoadTerms(
            processor = processor,
            effects = effects
        )
    },
    onFailure = { error ->
        agreeTappedHandleError(
            effects,
            error,
            sourceEvent
        )
    }
)
