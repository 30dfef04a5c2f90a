package app.startup

import ui.core.EffectProcessor

/**
 * Ties the start-up state, effect and event types to the shared effect processor.
 */
internal interface StartupStore : EffectProcessor<StartupState, StartupEffect, StartupEvent>
