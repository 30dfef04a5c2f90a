/*
 * The screen's store contract over its state, effect and action types.
 */
package app.garberix

import ui.core.StateStore

interface GarbeRixStore : StateStore<GarbeRixState, GarbeRixEffect, GarbeRixAction>
