package app.area

import b2.b_2

/**
 * Block that accepts a b_2 and applies nothing to it.
 */
object ConstraintNoOpBlock : (b_2) -> Unit {

    override fun invoke(p1: b_2) {
    }
}
