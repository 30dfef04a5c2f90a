package app.mainnav

import androidx.navigation.NavController as w_2
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder as z_2

class NavigateToLoginLambda(
    private val navController: w_2,
) : Function1<z_2, Unit> {
    override fun invoke(navigate: z_2) {
        val startDest = navController.graph

        // Pops back to the start destination id inclusively, emptying the back stack before
        // navigating.
        navigate.popUpTo(startDest.findStartDestination().id, PopUpToInclusiveLambda)
        navigate.launchSingleTop = true
        navigate.restoreState = true
    }
}
