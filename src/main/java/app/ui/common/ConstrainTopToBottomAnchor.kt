/*
 * Constraint block that pins an element's top edge to the anchor's bottom edge, with no horizontal
 * link.
 */
package app.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 기능: 위쪽을 앵커의 아래쪽에 맞춘다.
 */
class ConstrainTopToBottomAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
    }
}
