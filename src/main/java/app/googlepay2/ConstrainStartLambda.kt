/*
 * Constraint block that centres an element horizontally in its parent and sets no vertical
 * constraint.
 */
package app.googlepay2

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
