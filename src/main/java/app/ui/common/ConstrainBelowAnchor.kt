package app.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 기능: 앵커 바로 아래에 배치한다 (위쪽을 앵커의 아래쪽에 맞춘다).
 */
class ConstrainBelowAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Does the same as ConstrainTopToBottomAnchor: only the top edge is linked to the anchor's
     * bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
    }
}
