/*
 * Binds the shared effect processor contract to this screen's state, action and event types.
 */
package torvetro

import ui.core.EffectProcessor

interface TorveTroProcessor : EffectProcessor<TorveTroState, TorveTroAction, TorveTroEvent>
