/*
 * Events the eKYC error store handles; only a default event exists.
 */
package app.ekyc.error

sealed class EkycErrorEvent : ui.core.AuthStoreEvent {
    object DefaultEvent : EkycErrorEvent()
}
