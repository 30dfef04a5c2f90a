/*
 * Converts a click into a CydeNixEvent.ConfirmButtonTappedEvent delivered to the stored onSelect
 * handler.
 */
package app.ixmetec.screen

import app.cydenix.CydeNixEvent

class SelectTypeAction(onSelect: (CydeNixEvent) -> Unit) : Function0<Unit> {
    @JvmField val onSelect = onSelect

    override fun invoke() {
        onSelect.invoke(CydeNixEvent.ConfirmButtonTappedEvent)
    }
}
