/*
 * Binds the generic store contract to this screen's state, effect and event types.
 */
package app.calrara

import ui.core.StateStore

interface CalraRaComponent : StateStore<CalraRaState, CalraRaEffect, CalraRaEvent>
