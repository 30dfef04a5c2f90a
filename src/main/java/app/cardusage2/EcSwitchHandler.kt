/*
 * Switch callback for EC usage that reports the restricted value as the inverse of the switch
 * position. For example, checked=false sends toggleBtnRestricted=true for EC_USAGE_RESTRICTION.
 */
package app.cardusage2

import app.safetysetting.sydenix.CardUsageAction
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType

class EcSwitchHandler(
    val onRestrictionChanged: (CardUsageAction) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onRestrictionChanged(
            CardUsageAction.UpdateSafetySetting(
                toggleBtnRestricted = !checked,
                toggleButtonType = SydeNixType.EC_USAGE_RESTRICTION
            )
        )
    }
}
