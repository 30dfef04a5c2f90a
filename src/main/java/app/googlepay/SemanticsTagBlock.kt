/*
 * Reusable semantics lambda: each invoke passes its receiver and the stored tag to o_2.a.
 */
package app.googlepay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import b2.o_2
import b2.m_2

class SemanticsTagBlock(
    val tag: m_2,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        o_2.a(semanticsPropertyReceiver, tag)
    }
}
