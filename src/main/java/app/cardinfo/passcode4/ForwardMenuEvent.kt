/*
 * Re-sends the error effect's source event through onEvent; a non-ShowErrorDialog state throws on
 * the cast.
 */
package app.cardinfo.passcode4

import app.cardinfo.passcodemenu.MenuAction
import app.cardinfo.passcodemenu.MenuEvent

class ForwardMenuEvent(
    private val onEvent: (MenuEvent) -> Unit,
    private val state: MenuAction
) : () -> Unit {
    override fun invoke() {
        onEvent((state as MenuAction.ShowErrorDialog).sourceEvent)
    }
}
