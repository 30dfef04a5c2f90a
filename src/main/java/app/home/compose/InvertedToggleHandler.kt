/*
 * Adapts a stop flag into a push-notification update action carrying the opposite value.
 */
package app.home.compose

import elredor.Action

internal class InvertedToggleHandler(
    private val onToggle: (Action) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(shouldStop: Boolean) {
        // For example, true (stop) becomes UpdatePushNotification(false), and false becomes true.
        onToggle(Action.UpdatePushNotification(!shouldStop))
    }
}
