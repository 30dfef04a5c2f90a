/*
 * Handles overlay events. On Initialized it calls the injected ContactBook's syncContacts, then
 * returns an empty flow, so no new state is emitted. The incoming state and actions channel are
 * not read. Because the event type is sealed, the when needs no else branch.
 */
package googlepay.overlay

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.ContactBook
import kotlinx.coroutines.flow.flowOf

class GooglePayOverlayStateProcessor(
    private val initializer: ContactBook
) : GooglePayOverlayProcessor {

    override suspend fun process(
        state: InitializeEvent,
        actions: Channel<Any>,
        event: GooglePayOverlayState
    ): Flow<InitializeEvent> {
        return when (event) {
            is GooglePayOverlayState.Initialized -> handleInitialize()
        }
    }

    private suspend fun handleInitialize(): Flow<InitializeEvent> {
        initializer.syncContacts()
        return flowOf<InitializeEvent>()
    }
}
