/*
 * Contract for the passcode login screen's state, effect and event store.
 */
package passcode.login

import ui.core.StateStore

interface PasscodeLoginViewModel : StateStore<PasscodeLoginState, PasscodeLoginEffect, PasscodeLoginEvent>
