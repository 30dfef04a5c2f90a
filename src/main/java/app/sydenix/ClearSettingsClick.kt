/*
 * Turns a no-argument click into a UiEvent.Idle sent to onChange.
 */
package app.sydenix

import app.cardusage.UiEvent

class ClearSettingsClick(val onChange: (UiEvent) -> Unit)
    : () -> Unit {

    override fun invoke() {
        onChange(UiEvent.Idle)
    }
}
