/*
 * Callback that casts its owner to Prompt.Cancelable and calls onCancelClick on it.
 */
package app.ui

internal class DrawerDismissAction(
    private val owner: Prompt,
) : () -> Unit {
    override fun invoke() {
        (owner as Prompt.Cancelable).onCancelClick()
    }
}
