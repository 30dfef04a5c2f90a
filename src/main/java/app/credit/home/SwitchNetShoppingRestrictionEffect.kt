/*
 * Turns the main member's ecUsageRestricted flag on or off. It rebuilds the user list from the
 * loaded safety setting, sends it through processor.apiClient, and emits a single state that
 * carries the raw result.
 */
package app.credit.home

import app.auth.state.Resource
import app.auth.state.data
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.SettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

class SwitchNetShoppingRestrictionEffect(
    private val processor: CreditUserHomeStateProcessor,
    private val event: CreditHomeEvent.SwitchNetShoppingRestriction
) {

    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        val setting = processor.state.safetySetting.data
        // Only MAIN_MEMBER entries take event.netShoppingRestricted. All other entries and flags
        // are copied unchanged.
        val list = setting?.cardSelfUserList?.map { restriction ->
            CardSelfUserInfo(
                userSerialNumber = restriction.userSerialNumber,
                allDealRestricted = restriction.allDealRestricted,
                overseasUsageRestricted = restriction.overseasUsageRestricted,
                ecUsageRestricted = when (restriction.registrationDivision) {
                    MemberType.MAIN_MEMBER -> event.netShoppingRestricted
                    else -> restriction.ecUsageRestricted
                },
                financeUsageRestricted = restriction.financeUsageRestricted,
            )
        }
        // If there is no loaded setting or user list, no request is made and the current state is
        // re-emitted.
        if (list == null) {
            collector.emit(processor.state)
            return
        }
        val updated = processor.apiClient.updateSafetySetting(SettingsUpdate.UsageRestriction(list))
        // Every outcome is emitted. updateSafetySetting holds the result as is, safetySetting is
        // replaced only on Success2, and copyWith receives updated.data whatever the outcome.
        collector.emit(processor.state.copy(
            updateSafetySetting = updated,
            safetySetting = when (updated) {
                is Resource.Success2<*> -> updated
                else -> processor.state.safetySetting
            },
            homeBSafeSetCardInfoForLoading = processor.state.homeBSafeSetCardInfoForLoading.copyWith(updated.data),
        ))
    }
}
