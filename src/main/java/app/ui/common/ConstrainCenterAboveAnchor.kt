/*
 * Constraint block that centers an element horizontally in its parent and sits it directly on top
 * of the anchor.
 */
package app.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 기능: 가로 중앙에 두고, 아래쪽을 앵커의 위쪽에 맞춘다.
 */
class ConstrainCenterAboveAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both start and end to the parent is what centers it horizontally.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(anchor.top)
    }
}
