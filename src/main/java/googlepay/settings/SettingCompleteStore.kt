/*
 * Store interface fixed to this screen's state, action and event types; ViewModelFactoryLocal's
 * factories return it.
 */
package googlepay.settings

import ui.core.StateStore

interface SettingCompleteStore : StateStore<InitialState, SettingCompleteAction, SettingCheckLinkState>
