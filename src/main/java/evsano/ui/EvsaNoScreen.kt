/*
 * Lays out an auth section and a step section in a full-width ConstraintLayout padded 20dp at the
 * top and 32dp at the bottom. The auth section gets an empty constraint block. The step section is
 * tied by a remembered constraint to the bottom edge of the auth section.
 */
package evsano.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import evsano.ui.IdPasswordReissueAuth
import evsano.ui.IdPasswordReissueStep

@Composable
fun Content(modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 32.dp)
    ) {
        val (topRef, bottomRef) = createRefs()

        IdPasswordReissueAuth(Modifier.constrainAs(topRef, ConstraintsBlock))

        // remember, keyed on topRef, reuses one AnchorConstraint across recompositions and builds
        // a new one only when the reference changes.
        val bottomConstraints = remember(topRef) { AnchorConstraint(topRef) }
        IdPasswordReissueStep(Modifier.constrainAs(bottomRef, bottomConstraints))
    }
}

/**
 * As a singleton, the same function instance is passed on every recomposition, and it adds no
 * constraints.
 */
private object ConstraintsBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
    }
}

// Places the element below the anchor, overlapping it by 18dp
private class AnchorConstraint(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom, (-18).dp)
    }
}
