/*
 * Binds the generic StateStore to this screen's state, effect and event types.
 */
package app.point

import ui.core.StateStore

interface PointTopStoreProvider : StateStore<PointTopState, PointTopEffect, PointTopEvent>
