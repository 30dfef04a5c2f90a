/*
 * Same rule as StepOneConstraint, linking the item's top to the target's bottom at -18.dp; here it
 * places step three under step two.
 */
package app.ui.actions

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class StepThreeConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(target.bottom, (-18).dp)
    }
}
