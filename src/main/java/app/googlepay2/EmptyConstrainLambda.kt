/*
 * Constraint block that adds no constraints, so the layout's default placement applies.
 */
package app.googlepay2

import androidx.constraintlayout.compose.ConstrainScope

internal object EmptyConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {}
}
