/*
 * Switch callback for the all-deal toggle. It stores the inverse of the switch position in
 * allDealChecked. Only when the switch turns on does it clear overseasChecked and report the
 * all-deal restriction as lifted. Turning the switch off reports nothing.
 */
package app.cardusage2

import androidx.compose.runtime.MutableState
import app.safetysetting.sydenix.CardUsageAction
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType

class AllDealSwitchHandler(
    val allDealChecked: MutableState<Boolean>,
    val overseasChecked: MutableState<Boolean>,
    val onRestrictionChanged: (CardUsageAction) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The stored value is inverted: checked=true stores false.
        allDealChecked.value = !checked
        if (checked) {
            overseasChecked.value = false
            onRestrictionChanged(
                CardUsageAction.UpdateSafetySetting(
                    toggleBtnRestricted = false,
                    toggleButtonType = SydeNixType.ALL_DEAL_RESTRICTION
                )
            )
        }
    }
}
