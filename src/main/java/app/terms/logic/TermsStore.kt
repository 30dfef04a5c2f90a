package app.terms.logic

import ui.core.EffectProcessor

/**
 * Ties the terms state, effect and event types to the shared effect processor.
 */
internal interface TermsStore : EffectProcessor<TermsState, TermsEffect, TermsEvent>
