package notification.list.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the list below the header and aligns it to the parent's start.
 */
class EndTopConstraint(private val header: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Linking top to the header's bottom keeps the list directly under the menu area as it
     * collapses.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(header.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
