package notification.list.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the header to the parent's top and start.
 */
object StartTopConstraint : (ConstrainScope) -> Unit {
    /**
     * Used as a constrainAs block; being an object it is the same instance on every recomposition.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
