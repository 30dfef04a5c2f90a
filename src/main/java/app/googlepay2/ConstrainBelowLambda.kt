/*
 * Constraint block that puts an element's left edge at a given reference's right edge, moved back
 * 18 dp.
 */
package app.googlepay2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowLambda(private val constrainedRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Absolute sides do not swap in right-to-left layouts. The negative margin makes the
        // element overlap the reference by 18 dp.
        constrainAs.absoluteLeft.linkTo(constrainedRef.absoluteRight, (-18).dp)
    }
}
