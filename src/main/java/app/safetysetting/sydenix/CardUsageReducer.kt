package app.safetysetting.sydenix

import app.auth.state.Resource
import app.model.SafetySetting

interface CardUsageReducer {

    /**
     * status may be null, and the result must still be a full state.
     */
    fun withGetSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting>?
    ): CardUsageState

    fun withUpdateSafetySettingStatus(
        oldState: CardUsageState,
        status: Resource<SafetySetting>?
    ): CardUsageState
}
