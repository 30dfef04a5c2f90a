package app.area

import androidx.constraintlayout.compose.ConstrainScope as b_2

/**
 * Block that accepts a b_2 and applies nothing to it.
 */
object ConstraintNoOpBlock : (b_2) -> Unit {

    override fun invoke(p1: b_2) {
    }
}
