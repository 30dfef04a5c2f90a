/*
 * Click callback that reads toggleStatus from item and sends it to onClick as an
 * UpdatePushNotification event. The item must be a ShowErrorDialog, or the cast throws
 * ClassCastException.
 */
package abuse.detection.ui

import app.normevel.ui.NormeVelEffect
import app.normevel.ui.NormeVelEvent

class ItemClickAction(
    val onClick: (NormeVelEvent) -> Unit,
    val item: NormeVelEffect
) : () -> Unit {
    override fun invoke() = onClick(
        NormeVelEvent.UpdatePushNotification(
            (item as NormeVelEffect.ShowErrorDialog).toggleStatus
        )
    )
}
