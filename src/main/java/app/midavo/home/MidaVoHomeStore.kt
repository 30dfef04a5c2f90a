/*
 * Home store contract binding its state, effect and event types.
 */
package app.midavo.home

interface MidaVoHomeStore: ui.core.EffectProcessor<MidaVoHomeState, MidaVoHomeEffect, MidaVoHomeEvent>
