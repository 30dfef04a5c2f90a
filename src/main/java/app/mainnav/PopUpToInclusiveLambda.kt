package app.mainnav

import androidx.navigation.PopUpToBuilder

/**
 * Marks a popUpTo step inclusive, so the named destination is popped as well.
 */
object PopUpToInclusiveLambda : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
