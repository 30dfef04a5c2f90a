/*
 * Adapts a (serial number, checked) callback into UiEvent.AllDealRestrictedCheck events, passing
 * both values unchanged to onChange.
 */
package app.sydenix

import app.cardusage.UiEvent

class AlertSettingToggle(
    private val onChange: (UiEvent) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(userSerialNumber: String, isChecked: Boolean) {
        onChange(
            UiEvent.AllDealRestrictedCheck(
                userSerialNumber = userSerialNumber,
                isChecked = isChecked
            )
        )
    }
}
