/*
 * Card info state store, typed by its state, effect and event types.
 */
package app.cardinfo.state

import ui.core.StateStore

internal interface CardInfoStore : StateStore<CardInfoState, CardInfoEffect, CardInfoEvent>
