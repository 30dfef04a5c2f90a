/*
 * User inputs that the menu store reacts to: a refresh, or selecting a given menu entry.
 */
package app.cardinfo.passcodemenu

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import ui.core.AuthStoreEvent

sealed class MenuEvent : AuthStoreEvent {
  object Refresh : MenuEvent()
  data class Select(val menu: CydeNixMenuAction) : MenuEvent()
}
