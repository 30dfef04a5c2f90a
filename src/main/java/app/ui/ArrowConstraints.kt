/*
 * Pins an element to its parent's end edge, vertically centred between top and bottom.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

val ArrowConstraints = {scope: ConstrainScope ->
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
}
