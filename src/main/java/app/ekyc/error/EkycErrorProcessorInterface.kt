/*
 * Binds the eKYC error processor to its state, untyped effect and event types.
 */
package app.ekyc.error

interface EkycErrorProcessorInterface :
    ui.core.EffectProcessor<EkycErrorState, Any, EkycErrorEvent>
