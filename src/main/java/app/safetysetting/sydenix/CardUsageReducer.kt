package app.safetysetting.sydenix

import app.auth.state.Resource
import app.model.SafetySetting

interface CardUsageReducer {

    /**
     * The result must be a full state, built from the old one and the status.
     */
    fun withGetSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting?>
    ): CardUsageState

    fun withUpdateSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting?>
    ): CardUsageState
}
