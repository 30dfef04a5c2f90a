/*
 * Completion that cancels the pending HTTP auth request on its handler.
 */
package webauth

import android.webkit.HttpAuthHandler

internal class CancelAuthLambda(
    private val authHandler: HttpAuthHandler
) : () -> Unit {
    override operator fun invoke() {
        authHandler.cancel()
    }
}
