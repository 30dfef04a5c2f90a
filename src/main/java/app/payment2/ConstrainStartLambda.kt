/*
 * Places a composable directly after the end of the given reference, with top and bottom linked to
 * the parent so it stays vertically centered.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class ConstrainStartLambda(
      private val subtitleRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // The start edge follows the reference, so this element shifts whenever the referenced
            // element's width changes.
            start.linkTo(subtitleRef.end, 0.dp)
            top.linkTo(parent.top, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp)
        }
    }
}
