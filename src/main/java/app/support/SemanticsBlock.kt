/*
 * Wraps one stored property value as a semantics lambda that passes the receiver and that value to
 * b2.o_2.a.
 */
package app.support

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsBlock(
    private val semanticsProperty: b2.m_2
): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        b2.o_2.a(p1, semanticsProperty)
    }
}
