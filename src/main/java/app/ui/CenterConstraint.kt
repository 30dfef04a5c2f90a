/*
 * A shared constraint block that only links the item's start edge to its parent's start edge.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
    }
}
