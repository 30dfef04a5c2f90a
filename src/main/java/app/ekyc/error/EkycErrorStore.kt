/*
 * Store contract for the eKYC error screen, with untyped effects and its own events.
 */
package app.ekyc.error

interface EkycErrorStore: ui.core.StateStore<EkycErrorState, Any, EkycErrorEvent>
