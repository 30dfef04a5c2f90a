/*
 * Pins an element to the parent's end and links it to both the parent's top and bottom, which
 * centers it vertically.
 */
package app.calrara.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainRowLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
    }
}
