/*
 * Constraint block that ties the list's top edge to the header reference's bottom edge and its
 * start edge to the parent's start; it sets no end or bottom edge.
 */
package app.caltevia.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the list right below the header
class ContentConstraints(private val topAnchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(topAnchor.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
