/*
 * Names the store contract binding this screen's State, Action and Event types.
 */
package evsano

import ui.core.StateStore

interface EvsaNoViewModel :
    StateStore<State, Action, Event>
