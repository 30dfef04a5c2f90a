/*
 * Centres the next arrow vertically in its ConstraintLayout parent and pins the arrow's end edge
 * to the parent's end.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

public object NextButtonConstraints : Function1<ConstrainScope, Unit> {
    public override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
