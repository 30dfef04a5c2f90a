/*
 * Contract for the switch-login screen: a StateStore plus event dispatch.
 */
package switchlogin

import ui.core.StateStore

interface SwitchLoginViewModel : StateStore<SwitchLoginState, SwitchLoginAction, SwitchLoginEvent> {
  fun dispatchIntent(event: SwitchLoginEvent)
}
