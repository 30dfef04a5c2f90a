/*
 * Defines one-off actions pushed to the UI, such as an error dialog that carries the failed
 * selection, its error and the triggering event.
 */
package app.cardinfo.passcodemenu

import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction

sealed class MenuAction {
  data class ShowErrorDialog(
    val menu: CydeNixMenuAction,
    val hasSQRCServiceId: Boolean,
    val appError: ServiceError,
    val sourceEvent: MenuEvent
  ) : MenuAction()
}
