/*
 * Binds the Google Pay result state, action and event types to EffectProcessor.
 */
package app.googlepay.result

import ui.core.EffectProcessor

interface GooglePayResultStore :
    EffectProcessor<GooglePayResultState, GooglePayResultAction, GooglePayResultEvent>
