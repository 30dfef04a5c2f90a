/*
 * Gives the start-setting screen one store type over State, Action and Event.
 */
package app.googlepay.startsetting

import ui.core.StateStore

interface GooglePayStartSettingProcessor : StateStore<State, Action, Event>{}
