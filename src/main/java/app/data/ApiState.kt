/*
 * Two singleton states, so screens can check them with when or by identity.
 */
package app.data

/**
 * Whether a screen's server call is running; the screen shows its loading overlay while Loading.
 */
sealed class ApiState {
    object Idle : ApiState()
    object Loading : ApiState()
}
