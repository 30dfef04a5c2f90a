/*
 * Shared constraint block that pins the header to the parent's top and start edges;
 * ReportListContent applies it.
 */
package app.caltevia.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
