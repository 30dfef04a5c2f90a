/*
 * Startup view model: a state store of startup state, effects and events.
 */
package app.startup

import ui.core.StateStore

internal interface StartupViewModel : StateStore<StartupState, StartupEffect, StartupEvent>
