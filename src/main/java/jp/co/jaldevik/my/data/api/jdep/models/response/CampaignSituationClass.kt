/*
 * Maps campaign situation code strings to ChoiceOption values: each constant stores its code in
 * value and overrides toCampaignApplicationStatus to return one fixed option, declared with the
 * narrowed subtype as its return type.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ChoiceOption

enum class CampaignSituationClass(val value: String) {
    APPLIED("03") {
        override fun toCampaignApplicationStatus(): ChoiceOption.Skip {
            return ChoiceOption.Skip
        }
    },

    LOTTERY_IN_PROGRESS("06") {
        override fun toCampaignApplicationStatus(): ChoiceOption.Later {
            return ChoiceOption.Later
        }
    },

    SELECTED("07") {
        override fun toCampaignApplicationStatus(): ChoiceOption.Never {
            return ChoiceOption.Never
        }
    },

    LOTTERY_END("08") {
        override fun toCampaignApplicationStatus(): ChoiceOption.Confirm {
            return ChoiceOption.Confirm
        }
    };

    /**
     * Abstract, so every constant must supply a body; adding a constant without one fails
     * compilation.
     */
    abstract fun toCampaignApplicationStatus(): ChoiceOption
}
