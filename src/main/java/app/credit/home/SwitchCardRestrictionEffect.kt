/*
 * Turns the main member's all-deal restriction on or off. It rebuilds the card user list from the
 * loaded safety setting, sends that list through processor.apiClient, and emits a home state built
 * from the outcome. The final copy reads processor.state after the suspending call returns.
 */
package app.credit.home

import app.auth.state.Resource
import app.auth.state.data
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.SettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

class SwitchCardRestrictionEffect(
    private val processor: CreditUserHomeStateProcessor,
    private val event: CreditHomeEvent.SwitchCardRestriction
) {

    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        val setting = processor.state.safetySetting.data
        // Each entry keeps its other flags. Only allDealRestricted changes, and only for
        // MAIN_MEMBER entries.
        val list = setting?.cardSelfUserList?.map { restriction ->
            CardSelfUserInfo(
                userSerialNumber = restriction.userSerialNumber,
                allDealRestricted = when (restriction.registrationDivision) {
                    MemberType.MAIN_MEMBER -> event.allDealRestricted
                    else -> restriction.allDealRestricted
                },
                overseasUsageRestricted = restriction.overseasUsageRestricted,
                ecUsageRestricted = restriction.ecUsageRestricted,
                financeUsageRestricted = restriction.financeUsageRestricted,
            )
        }
        // With no loaded setting or no user list, no request is sent and the unchanged state is
        // re-emitted.
        if (list == null) {
            collector.emit(processor.state)
            return
        }
        val updated = processor.apiClient.updateSafetySetting(SettingsUpdate.UsageRestriction(list))

        // Success stores the returned setting in safetySetting and updateSafetySetting and
        // refreshes the loading card info. Failure records the error and keeps the previous
        // safetySetting. An empty result emits nothing.
        updated.fold(
            ifEmpty = {},
            ifSuccess = { newSetting ->
                collector.emit(
                    processor.state.copy(
                        safetySetting = Resource.Success2(newSetting),
                        updateSafetySetting = Resource.Success2(newSetting),
                        homeBSafeSetCardInfoForLoading = processor.state.homeBSafeSetCardInfoForLoading.copyWith(newSetting),
                    )
                )
            },
            ifFailure = {
                collector.emit(
                    processor.state.copy(
                        safetySetting = processor.state.safetySetting,
                        updateSafetySetting = Resource.Failure(it),
                    )
                )
            }
        )
    }
}
