/*
 * State store over locked state, actions and effects, returned by factories.
 */
package app.locked

import ui.core.StateStore

internal interface LockedStoreProcessor : StateStore<LockedState, LockedAction, LockedEffect>
