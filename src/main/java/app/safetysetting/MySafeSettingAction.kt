/*
 * Events for the safety setting screen; Idle makes the processor build its item list.
 */
package app.safetysetting

import ui.core.AuthStoreEvent

sealed class MySafeSettingAction : AuthStoreEvent {
    object Idle : MySafeSettingAction()
}
