/*
 * Constraint block that links the constrained item's top to the target's bottom with a -18.dp
 * margin; here it places step two under step one.
 */
package app.ui.actions

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class StepOneConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(target.bottom, (-18).dp)
    }
}
