/*
 * Centers a composable horizontally in the parent and pins its bottom 32dp above the parent's
 * bottom edge.
 */
package app.ui.preview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, 32.dp)
        }
    }
}
