/*
 * Fetches the auth method for a selected menu and emits the state holding both the selection and
 * the result.
 */
package app.cardinfo.passcodemenu

import repository.CatalogApi
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun selectWithAuthCoroutine(
  state: MenuState,
  menu: CydeNixMenuAction,
  collector: FlowCollector<MenuState>,
  catalogApi: CatalogApi
) {
  val authMethod = catalogApi.getAuthMethod()
  // The Resource is stored as returned, so a failure reaches selectFlowCoroutine unchanged.
  collector.emit(state.copy(menu = menu, authMethod = authMethod))
}
