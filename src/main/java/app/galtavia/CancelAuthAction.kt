/*
 * Callable that cancels the pending HTTP auth request on the held handler.
 */
package app.galtavia

import android.webkit.HttpAuthHandler

class CancelAuthAction(
    private val handler: HttpAuthHandler
) : () -> Unit {
    override fun invoke() {
        handler.cancel()
    }
}
