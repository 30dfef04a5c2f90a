package app.ui.common

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 기능: 네 변을 모두 부모에 맞춰 부모 중앙에 배치한다.
 */
object ConstrainCenterInParent : (ConstrainScope) -> Unit {
    /**
     * Constraining all four edges to the parent centres the element both horizontally and
     * vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
