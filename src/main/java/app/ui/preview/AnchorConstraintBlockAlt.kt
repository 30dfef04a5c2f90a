/*
 * Applies the same constraints as AnchorConstraintBlock: centered horizontally in the parent, with
 * the bottom edge linked to the anchor's top and no margin.
 */
package app.ui.preview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AnchorConstraintBlockAlt(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(anchor.top)
        }
    }
}
