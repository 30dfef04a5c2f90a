/*
 * Centres the prev arrow vertically in its ConstraintLayout parent and pins the arrow's start edge
 * to the parent's start.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

public object PrevButtonConstraints : Function1<ConstrainScope, Unit> {
    public override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
