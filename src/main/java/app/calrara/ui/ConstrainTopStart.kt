/*
 * Anchors an element to its parent's top and start edges; the card's store-name column uses it.
 */
package app.calrara.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
    }
}
