/*
 * Navigation destination content that shows UsageHomeScreen, with DialogContent inside it, only
 * while routeSource is valid; otherwise nothing is drawn. The back stack entry and flags are not
 * used.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.main.navigation.MainState
import app.usagestatus.usagehome.UsageHomeScreen

class DialogHost(
    private val routeSource: MainState,
    private val showBottomSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val changed: Int,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        if (routeSource.isValid) {
            composer.startReplaceableGroup(1097740766)
            UsageHomeScreen(
                DialogContent(showBottomSheet, showDialog, changed),
                composer,
                6,
            )
            composer.endReplaceableGroup()
        } else {
            // Each branch opens its own group key, so toggling validity swaps the whole group
            // instead of reusing slots from the other branch.
            composer.startReplaceableGroup(1097741046)
            composer.endReplaceableGroup()
        }
    }
}
