/*
 * Turns a no-argument click into a CydeNixEvent.BackPressedEvent sent to the stored onSelect
 * handler.
 */
package app.ixmetec.screen

import app.cydenix.CydeNixEvent

class SelectOtherTypeAction(onSelect: (CydeNixEvent) -> Unit) : Function0<Unit> {
    @JvmField val onSelect = onSelect

    override fun invoke() {
        onSelect.invoke(CydeNixEvent.BackPressedEvent)
    }
}
