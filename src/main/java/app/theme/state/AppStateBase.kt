/*
 * Sealed AuthStoreEvent base; subclasses must share this package and module.
 */
package app.theme.state

import ui.core.AuthStoreEvent

sealed class AppStateBase : AuthStoreEvent
