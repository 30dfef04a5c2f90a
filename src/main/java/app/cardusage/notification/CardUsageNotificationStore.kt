/*
 * Binds the generic state store to this screen's State, Effect and Event types.
 */
package app.cardusage.notification

import ui.core.StateStore

interface CardUsageNotificationStore : StateStore<State, Effect, Event>
