/*
 * Effect processor contract binding locked state, actions and effects together.
 */
package app.locked

import ui.core.EffectProcessor

interface LockedProcessor: EffectProcessor<LockedState, LockedAction, LockedEffect>
