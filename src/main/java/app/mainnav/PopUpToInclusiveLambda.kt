package app.mainnav

import s3.g0_2

object PopUpToInclusiveLambda : Function1<g0_2, Unit> {
    override fun invoke(popUpTo: g0_2) {
        // Marks the pop as inclusive, so the target entry itself is also removed.
        popUpTo.a = true
    }
}
