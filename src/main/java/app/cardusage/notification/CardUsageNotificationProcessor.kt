/*
 * Binds the generic EffectProcessor contract to this screen's State, Effect and Event types.
 */
package app.cardusage.notification

import ui.core.EffectProcessor

interface CardUsageNotificationProcessor : EffectProcessor<State, Effect, Event>
