/*
 * Reacts to the outcome stored in updateSafetySettingStatus after an update by sending
 * CardUsageEvents on the effects channel. invoke hands the status to foldResourceAsync with
 * RestrictionToggleHandler as onSuccess and SafetySettingResultCollector as onFailure. The first
 * sends NoOp only for restricted overseas or EC toggles, and the second sends ShowDialog carrying
 * the ServiceError and the action. Channel.send suspends while the channel has no room, so the
 * step may wait for a consumer.
 */
package app.safetysetting.sydenix

import app.auth.state.ServiceError
import app.auth.state.containsAny
import app.auth.state.foldResourceAsync
import app.model.SafetySetting
import kotlinx.coroutines.channels.Channel
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.SydeNixType

/**
 * Post-Fetch Step for [CardUsageAction.UpdateSafetySetting].
 */
internal class UpdateSafetySettingStep(
    private val action: CardUsageAction.UpdateSafetySetting,
    private val effects: Channel<CardUsageEvent>
) : suspend (CardUsageState) -> Unit {
    class RestrictionToggleHandler(
        private val action: CardUsageAction.UpdateSafetySetting,
        private val effects: Channel<CardUsageEvent>,
    ) : suspend (SafetySetting?) -> Unit {
        override suspend fun invoke(safetySetting: SafetySetting?) {
            val sydeNixType = action.toggleButtonType

            // Both conditions must hold: a toggle type matching EC_USAGE_RESTRICTION with
            // toggleBtnRestricted false sends nothing.
            if (sydeNixType.containsAny(
                    SydeNixType.OVERSEAS_USAGE_RESTRICTION,
                    SydeNixType.EC_USAGE_RESTRICTION
                ) && action.toggleBtnRestricted
            ) {
                effects.send(CardUsageEvent.NoOp)
            }
        }
    }

    class SafetySettingResultCollector(
        private val effects: Channel<CardUsageEvent>,
        private val action: CardUsageAction.UpdateSafetySetting
    ) : suspend (ServiceError) -> Unit {
        override suspend fun invoke(throwable: (ServiceError)) {
            effects.send(
                CardUsageEvent.ShowDialog(
                    throwable,
                    action,
                    action.toggleButtonType
                )
            )
        }
    }

    override suspend fun invoke(state: CardUsageState) {
        state.updateSafetySettingStatus.foldResourceAsync(
            onSuccess = RestrictionToggleHandler(action, effects),
            onFailure = SafetySettingResultCollector(effects, action)
        )
    }
}
