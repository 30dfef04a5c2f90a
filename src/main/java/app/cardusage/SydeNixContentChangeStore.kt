/*
 * Declares the screen's store as a StateStore over this screen's State, SideEffect and UiEvent.
 */
package app.cardusage

import ui.core.StateStore

interface SydeNixContentChangeStore : StateStore<State, SideEffect, UiEvent>
