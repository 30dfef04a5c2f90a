package app.mainnav

import androidx.navigation.PopUpToBuilder as g0_2

object PopUpToInclusiveLambda : Function1<g0_2, Unit> {
    override fun invoke(popUpTo: g0_2) {
        // Marks the pop as inclusive, so the target entry itself is also removed.
        popUpTo.inclusive = true
    }
}
