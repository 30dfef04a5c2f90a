package app.usagestatus.usagehome

import ui.core.StateStore

/**
 * Store for the usage home screen with its state, event and action types.
 */
interface UsageHomeStore :
    StateStore<UsageHomeState, UsageHomeEvent, UsageHomeAction> {
    /** Hands [effect] to the screen through the store's effects. */
    fun sendEffect(effect: UsageHomeEffect)
}
