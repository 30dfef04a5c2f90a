/*
 * Declares the effect processor type for the about screen's state, actions and events.
 */
package app.aboutapp

import ui.core.EffectProcessor

interface AboutProcessor : EffectProcessor<State, Any, AboutState>
