/*
 * Actions the SeltaNor store accepts; Load is the only one.
 */
package app.seltanor

import ui.core.AuthStoreEvent

sealed class SeltaNorAction : AuthStoreEvent {
    object Load : SeltaNorAction()
}
