/*
 * Centers a composable horizontally in the parent and puts its bottom edge against the top of the
 * given anchor reference.
 */
package app.ui.preview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AnchorConstraintBlock(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(anchor.top)
        }
    }
}
