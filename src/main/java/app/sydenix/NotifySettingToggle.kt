/*
 * Adapts a (serial number, checked) callback into UiEvent.OverseasUsageRestrictedCheck events,
 * passing both values unchanged to onChange.
 */
package app.sydenix

import app.cardusage.UiEvent

class NotifySettingToggle(
    private val onChange: (UiEvent) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(userSerialNumber: String, isChecked: Boolean) {
        onChange(
            UiEvent.OverseasUsageRestrictedCheck(
                userSerialNumber = userSerialNumber,
                isChecked = isChecked
            )
        )
    }
}
