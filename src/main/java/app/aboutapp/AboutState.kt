/*
 * Defines the about screen's events, of which Ready is the only one.
 */
package app.aboutapp

import ui.core.AuthStoreEvent

sealed class AboutState : AuthStoreEvent {
    object Ready : AboutState()
}
