package app.main.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The load flow: [activity] runs first, then [onComplete] loads the tabs, and [onError] sees each
 * emitted state.
 */
internal fun flowWithCallbacks(
    activity: LoadScreenHandler,
    onComplete: suspend FlowCollector<State>.() -> Unit,
    onError: suspend (State) -> Unit,
): Flow<State> = app.auth.state.flowWithCallbacks(
    onStart = { activity(this) },
    uploadData = onComplete,
    onEachEmit = onError,
)

/**
 * A flow that sends the tracking event and emits no state.
 */
internal fun flow(handler: TrackActionSendHandler): Flow<State> = kotlinx.coroutines.flow.flow { handler() }

internal fun flow(handler: DynamicLinkHandler): Flow<State> = kotlinx.coroutines.flow.flow { handler(this) }

internal fun flow(handler: HideCampaignBadgeHandler): Flow<State> = kotlinx.coroutines.flow.flow { handler(this) }
