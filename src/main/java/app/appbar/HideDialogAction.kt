/*
 * Runs onDismiss through throttledClick each time this action is invoked.
 */
package app.appbar

import app.ui.extensions.throttledClick

class HideDialogAction(
    val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        throttledClick(onClick = onDismiss)
    }
}
