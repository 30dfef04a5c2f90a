package googlepay.overlay

import bt.f_2
import repository.ContactBook
import kotlinx.coroutines.flow.flowOf

class GooglePayOverlayStateProcessor(
    private val initializer: ContactBook
) : GooglePayOverlayProcessor {

    override suspend fun process(
        state: InitializeEvent,
        actions: f_2,
        event: GooglePayOverlayState
    ): Any {
        // Exhaustive over the sealed event class, so adding an event forces a new branch here.
        return when (event) {
            is GooglePayOverlayState.Initialized -> handleInitialize()
        }
    }

    private suspend fun handleInitialize(): Any {
        // Contact sync finishes before the empty flow is returned, since this call suspends.
        initializer.syncContacts()
        return flowOf<InitializeEvent>()
    }
}
