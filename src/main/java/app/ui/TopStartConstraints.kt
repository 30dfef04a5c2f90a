/*
 * Anchors an element to its parent's top-start corner in a ConstraintLayout.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

val TopStartConstraints = {scope: ConstrainScope ->
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(scope.parent.start)
}
