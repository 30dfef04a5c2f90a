/*
 * A no-argument callback that passes the handler a new CourtesyStatus built only from the held
 * item's courtesySystemData.
 */
package app.usage.home3

import app.model.CourtesyStatus

internal class ItemClickAction(
  private val callback: (CourtesyStatus) -> Unit,
  private val item: CourtesyStatus,
) : () -> Unit {

  override fun invoke() {
    // Other properties of the item are not copied; any other constructor parameters take their
    // defaults.
    callback(
      CourtesyStatus(
        courtesySystemData = item.courtesySystemData,
      ),
    )
  }

}
