/*
 * Sets navigation options that clear the back stack up to and including the graph's start
 * destination, keep a single copy on top, and restore saved state.
 */
package app.mainnav

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateToLoginLambda(
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        val startDest = navController.graph

        navigate.popUpTo(startDest.findStartDestination().id, PopUpToInclusiveLambda)
        navigate.launchSingleTop = true
        navigate.restoreState = true
    }
}
