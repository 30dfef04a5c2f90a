/*
 * Binds the shared StateStore contract to NormeVel state, effect and event types.
 */
package app.normevel.ui

import ui.core.StateStore

interface NormeVelFlow :
    StateStore<NormeVelState, NormeVelEffect, NormeVelEvent>
