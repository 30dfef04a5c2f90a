/*
 * Inspects each state emitted during a selection. When its auth-method result is a failure, it
 * sends an error-dialog action with the menu, the error and the source event.
 */
package app.cardinfo.passcodemenu

import app.auth.state.ServiceError
import app.model.ServiceMenuType
import api.hasApi
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import kotlinx.coroutines.channels.Channel

internal suspend fun selectFlowCoroutine(
  state: MenuState,
  newState: MenuState,
  dispatcher: Channel<MenuAction>,
  menu: CydeNixMenuAction,
  event: MenuEvent
) {
  newState.authMethod.onFailure { appError ->
    state.showApiErrorDialog(dispatcher, menu, appError, event)
  }
}

private suspend fun MenuState.showApiErrorDialog(
  dispatcher: Channel<MenuAction>,
  menu: CydeNixMenuAction,
  appError: ServiceError,
  event: MenuEvent
) {
  // hasSQRCServiceId checks the offered service ids for the security QR code API; a missing login
  // auth gives an empty list.
  dispatcher.send(
    MenuAction.ShowErrorDialog(
      menu = menu,
      hasSQRCServiceId = hasApi(loginAuth?.appServiceData?.offerServiceIdList.orEmpty(), ServiceMenuType.API_SPAP_SECURITY_QRCODE),
      appError = appError,
      sourceEvent = event
    )
  )
}
