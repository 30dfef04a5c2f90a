/*
 * Binds the generic effect processor to the code-display state, effect and event types.
 */
package app.codedisplay

import ui.core.EffectProcessor

interface CodeDisplayProcessor : EffectProcessor<CodeDisplayState, CodeDisplayEffect, CodeDisplayEvent>
