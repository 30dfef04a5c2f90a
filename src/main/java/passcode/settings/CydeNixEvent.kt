/*
 * Inputs to the passcode-settings processor: setup flags, each typed passcode value, and commands
 * that clear entries.
 */
package passcode.settings

import ui.core.AuthStoreEvent

sealed class CydeNixEvent : AuthStoreEvent {
    /*
     * Tracking effect whose analytics state is always null
     * */
    class SendTrackStateAndOperationInfo : CydeNixEffect() {
        /**
         * Every instance equals every other and hashes by class, so all of them behave as one
         * value.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is SendTrackStateAndOperationInfo

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "SendTrackStateAndOperationInfo(analyticsState=null)"
    }

    data class Initialize(
        val isEasyMode: Boolean,
        val useBioLogin: Boolean
    ) : CydeNixEvent()

    data class InputPasscode(val passcode: String) : CydeNixEvent()
    object Reset : CydeNixEvent()
    object Submit : CydeNixEvent()
}
