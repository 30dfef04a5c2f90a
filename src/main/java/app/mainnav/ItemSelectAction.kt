/*
 * Sends the source event of a ShowDialog navigation effect to onAction; any other effect type
 * makes the cast throw.
 */
package app.mainnav

import app.main.navigation.MainAction
import app.main.navigation.NavigationEffect

class ItemSelectAction(
    private val onAction: (MainAction) -> Unit,
    private val navigationEffect: NavigationEffect,
) : () -> Unit {
    override fun invoke() {
        onAction((navigationEffect as NavigationEffect.ShowDialog).sourceEvent)
    }
}
