/*
 * Applies one toggle change to the card self-user list and sends the rebuilt list to the
 * repository. Members that are not main members pass through unchanged and in order. For the three
 * restriction types, a main member is copied with only the named flag set to the toggle value. The
 * rebuilt list, empty when the state has no list, goes in a single update request, and the state
 * the reducer builds from the result is emitted.
 */
package app.safetysetting.sydenix

import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.SettingsUpdate
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CardUsageState>.updateSafetySettingCoroutine(
    processor: SydeNixProcessor,
    state: CardUsageState,
    action: CardUsageAction.UpdateSafetySetting
) {
    // A new list is built, so the list held in the state is never modified.
    val mutCardUserList = mutableListOf<CardSelfUserInfo>()
    state.cardSelfUserList?.let {
        for(cardInfo in it){
            if(cardInfo.registrationDivision == MemberType.MAIN_MEMBER){ // only main member!
                val isRestricted = action.toggleBtnRestricted
                when(action.toggleButtonType){
                    SydeNixType.ALL_DEAL_RESTRICTION -> cardInfo.copy(allDealRestricted = isRestricted)

                    SydeNixType.EC_USAGE_RESTRICTION -> cardInfo.copy(ecUsageRestricted = isRestricted)

                    SydeNixType.OVERSEAS_USAGE_RESTRICTION ->  cardInfo.copy(overseasUsageRestricted = isRestricted)

                    else -> null
                }?.also { updatedUserCard ->
                    mutCardUserList.add(updatedUserCard)
                }
            }else{
                mutCardUserList.add(cardInfo)
            }

        }
    }

    val result = processor.repository.updateSafetySetting(
        SettingsUpdate.UsageRestriction(
            cardSelfUserList = mutCardUserList
        )
    )

    emit(
        processor.reducer.withUpdateSafetySettingStatus(state, result)
    )
}
