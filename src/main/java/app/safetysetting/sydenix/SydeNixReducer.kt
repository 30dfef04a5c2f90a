/*
 * Folds a Resource<SafetySetting?> into CardUsageState for the fetch and update paths. Only
 * Success2 replaces cardSelfUserList, taking it from its data, and other statuses keep the current
 * list. The fetch path clears isTransparentLoading for every status, and the update path sets
 * isError instead.
 */
package app.safetysetting.sydenix

import app.auth.state.Resource
import app.model.SafetySetting

class SydeNixReducer : CardUsageReducer {
    override fun withGetSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting?>
    ): CardUsageState {
        val state = oldState
        val safetySetting = status
        return when (safetySetting) {
            is Resource.Success2 -> {
                // A Success2 whose data is null sets cardSelfUserList to null, not to the previous
                // list.
                state.copy(
                    cardSelfUserList = safetySetting.data?.cardSelfUserList,
                    getSafetySettingStatus = safetySetting,
                    isTransparentLoading = false
                )
            }
            else -> {
                state.copy(
                    getSafetySettingStatus = safetySetting,
                    isTransparentLoading = false
                )
            }
        }
    }

    override fun withUpdateSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting?>
    ): CardUsageState {
        val state = oldState
        val safetySetting = status
        return when (safetySetting) {
            is Resource.Success2 -> {
                // A successful update is also written as getSafetySettingStatus, so both statuses
                // hold the same Success2 afterwards.
                state.copy(
                    cardSelfUserList = safetySetting.data?.cardSelfUserList,
                    getSafetySettingStatus = safetySetting,
                    updateSafetySettingStatus = safetySetting,
                    isError = false
                )
            }
            else -> {
                // Every status other than Success2 sets isError to true, and
                // getSafetySettingStatus keeps its old value.
                state.copy(
                    updateSafetySettingStatus = safetySetting,
                    isError = true,
                    cardSelfUserList = state.cardSelfUserList
                )
            }
        }
    }
}
