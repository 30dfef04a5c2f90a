/*
 * Builds a callback that forwards an error-dialog effect's source event to onSelect; the cast runs
 * only when the callback is invoked.
 */
package debit.usage

import app.garnerex.GarneRexEffect
import app.garnerex.GarneRexEvent

internal fun itemClickAction(
    onSelect: (GarneRexEvent) -> Unit,
    item: GarneRexEffect
) = {
    val sourceEvent = (item as GarneRexEffect.ShowErrorDialog).sourceEvent
    onSelect(sourceEvent)
}
