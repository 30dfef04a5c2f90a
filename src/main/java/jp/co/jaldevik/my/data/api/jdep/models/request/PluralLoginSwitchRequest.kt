/*
 * Carries the index of the card to switch to, as a string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

data class PluralLoginSwitchRequest(val switchoverCardIndex: String) : Request {
}
