/*
 * Store events: Load fetches the auth type, and Release triggers a stock rollback.
 */
package app.payment.settings

import ui.core.AuthStoreEvent

sealed class Action : AuthStoreEvent {
    object Load : Action()
    object Release : Action()
}
