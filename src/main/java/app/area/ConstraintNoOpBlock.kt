package app.area

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Block that accepts a ConstrainScope and applies nothing to it.
 */
object ConstraintNoOpBlock : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
    }
}
