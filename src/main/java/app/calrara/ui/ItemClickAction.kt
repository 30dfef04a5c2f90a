/*
 * Click handler that sends a StartScreen event to the given callback.
 */
package app.calrara.ui

private class ItemClickAction(private val onItemClick: (CalraRaEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick(CalraRaEvent.StartScreen)
    }
}
