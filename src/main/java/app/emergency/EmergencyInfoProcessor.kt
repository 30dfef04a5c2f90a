package app.emergency

import ui.core.StateStore

/**
 * The emergency notice screen's store: its state, effects and events.
 */
interface EmergencyInfoProcessor : StateStore<State, EmergencyEffect, EmergencyEvent>
