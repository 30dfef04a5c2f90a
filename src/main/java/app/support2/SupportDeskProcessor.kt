/*
 * Binds the generic effect processor to this screen's state, effect and event types.
 */
package app.support2

import ui.core.EffectProcessor

interface SupportDeskProcessor : EffectProcessor<
        State,
        SupportDeskEffect,
        SupportDeskEvent
        >
