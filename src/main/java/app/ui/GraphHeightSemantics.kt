/*
 * Semantics lambda that gives a graph an accessibility content description built from its stored
 * height.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class GraphHeightSemantics(
    val height: Float
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {


    override fun invoke(it: SemanticsPropertyReceiver) {
        // The float is wrapped as Dp, so the text after the prefix is Dp's toString form.
        it.contentDescription = "Graph Height is " + Dp(height).toString()
    }


}
