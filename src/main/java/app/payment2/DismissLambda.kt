/*
 * Invoking it passes the dismiss callback to throttledClick as its click handler.
 */
package app.payment2

import app.ui.extensions.throttledClick

internal class DismissLambda(
      private val onDismiss: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        throttledClick(onClick = onDismiss)
    }
}
