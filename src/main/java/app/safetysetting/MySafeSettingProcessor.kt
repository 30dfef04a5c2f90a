/*
 * Store contract for the safety setting screen: State, untyped effects, MySafeSettingAction
 * events.
 */
package app.safetysetting

import ui.core.StateStore

interface MySafeSettingProcessor : StateStore<State, Any, MySafeSettingAction>
