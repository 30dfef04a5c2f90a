/*
 * Constraint block that centres an element vertically in its parent and keeps its end 12 dp inside
 * the parent's end.
 */
package app.googlepay2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainOffsetLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(constrainAs.parent)
        constrainAs.end.linkTo(constrainAs.parent.end, 12.dp)
    }
}
