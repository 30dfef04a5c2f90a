/*
 * Sends one Refresh; the screen calls it once from LaunchedEffect(Unit).
 */
package app.cardinfo.passcode4

import app.cardinfo.passcodemenu.MenuEvent

suspend fun MenuEventEffect(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Refresh)
}
