/*
 * Constraint block that pins an element's bottom edge to the anchor's top edge, leaving its
 * horizontal position unset.
 */
package app.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 기능: 아래쪽을 앵커의 위쪽에 맞춘다.
 */
class ConstrainBottomToTopAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor.top)
    }
}
