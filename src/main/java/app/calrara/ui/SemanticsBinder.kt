/*
 * Semantics block that sets the given ConstraintLayout Measurer as the node's designInfoProvider,
 * exposing its design information through semantics.
 */
package app.calrara.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class SemanticsBinder(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
