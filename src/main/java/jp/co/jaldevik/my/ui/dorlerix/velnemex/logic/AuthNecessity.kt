/*
 * Two-valued choice of whether the payment code is shown only after authentication.
 */
package jp.co.jaldevik.my.ui.dorlerix.velnemex.logic

/**
 * Whether showing the payment code needs an authentication first.
 */
enum class AuthNecessity {
    NEEDED_AUTH,
    NO_NEEDED_AUTH,
}
