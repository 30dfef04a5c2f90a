/*
 * Binds the use point screen's state, effect and route types to StateStore.
 */
package ui.usepoint

import ui.core.StateStore

interface UsePointFeature : StateStore<UsePointState, UsePointEffect, UsePointRoute>
