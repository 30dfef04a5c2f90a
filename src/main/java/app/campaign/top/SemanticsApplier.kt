/*
 * A semantics block that applies the held ModifierState to the receiver through
 * applyModifierSemantics.
 */
package app.campaign.top

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier(val modifierState: ModifierState) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        applyModifierSemantics(receiver, modifierState)
    }
}
