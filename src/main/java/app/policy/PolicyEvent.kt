/*
 * Defines policy-screen events; ScreenStarted is the sole event and triggers loading the policy
 * text.
 */
package app.policy

import ui.core.AuthStoreEvent

sealed class PolicyEvent : AuthStoreEvent {
    object ScreenStarted : PolicyEvent()
}
