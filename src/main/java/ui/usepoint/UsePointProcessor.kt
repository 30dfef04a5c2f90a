/*
 * Binds EffectProcessor to use-point state, UsePointEffect actions and UsePointRoute events.
 */
package ui.usepoint

import ui.core.EffectProcessor

interface UsePointProcessor :
    EffectProcessor<UsePointState, UsePointEffect, UsePointRoute>
