package app.cardinfo.state

import ui.core.EffectProcessor

/**
 * Ties the card info state, effect and event types to one effect processor.
 */
interface CardInfoProcessor: EffectProcessor<CardInfoState, CardInfoEffect, CardInfoEvent>
