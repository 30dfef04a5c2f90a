package app.mainnav

import s3.t_2
import s3.w_2
import s3.z_2

class NavigateToLoginLambda(
    private val navController: w_2,
) : Function1<z_2, Unit> {
    override fun invoke(navigate: z_2) {
        val startDest = navController.g()

        // Pops back to the start destination id inclusively, emptying the back stack before
        // navigating.
        navigate.a(t_2.E(startDest).j, PopUpToInclusiveLambda)
        navigate.b = true
        navigate.c = true
    }
}
