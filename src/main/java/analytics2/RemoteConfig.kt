/*
 * Callbacks for the start and the outcome of a login attempt.
 */
package analytics2

interface RemoteConfig {
    fun onLoginStart()
    fun onLoginResult(success: Boolean, result: String?)
}
