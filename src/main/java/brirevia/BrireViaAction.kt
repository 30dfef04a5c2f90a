/*
 * Actions the BrireVia screen dispatches; a link tap carries the target web URL.
 */
package brirevia

import ui.core.AuthStoreEvent

sealed class BrireViaAction : AuthStoreEvent {
    data class BrireViaLinkTapped(val webUrl: String): BrireViaAction()
}
