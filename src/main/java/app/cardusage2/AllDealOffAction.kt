/*
 * A no-argument callback that sets the all-deal flag to false and then reports, through
 * onRestrictionChanged, an update that marks the all-deal restriction as restricted.
 */
package app.cardusage2

import androidx.compose.runtime.MutableState
import app.safetysetting.sydenix.CardUsageAction
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType

class AllDealOffAction(
    val allDealFlag: MutableState<Boolean>,
    val onRestrictionChanged: (CardUsageAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        allDealFlag.value = false
        onRestrictionChanged(
            CardUsageAction.UpdateSafetySetting(
                toggleBtnRestricted = true,
                toggleButtonType = SydeNixType.ALL_DEAL_RESTRICTION
            )
        )
    }
}
