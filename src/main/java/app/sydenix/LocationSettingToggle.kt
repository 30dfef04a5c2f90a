/*
 * Adapts a (serial number, checked) callback into UiEvent.FinanceUsageRestrictedCheck events,
 * passing both values unchanged to onChange.
 */
package app.sydenix

import app.cardusage.UiEvent

class LocationSettingToggle(val onChange: (UiEvent) -> Unit)
    : (String, Boolean) -> Unit {

    override fun invoke(userSerialNumber: String, isChecked: Boolean) {
        onChange(
            UiEvent.FinanceUsageRestrictedCheck(
                userSerialNumber = userSerialNumber,
                isChecked = isChecked
            )
        )
    }
}
