/*
 * Dispatches a push-notification update whose value comes from the toggle status held by a dialog
 * effect.
 */
package app.home.compose

import elredor.Action
import elredor.Effect

internal class SettingEventEmitter(
    private val onEvent: (Action) -> Unit,
    private val settingState: Effect
) : () -> Unit {
    override fun invoke() {
        // settingState must be Effect.ShowDialog; any other Effect makes this cast throw when the
        // emitter is invoked.
        onEvent(Action.UpdatePushNotification((settingState as Effect.ShowDialog).toggleStatus))
    }
}
