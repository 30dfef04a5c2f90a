/*
 * Translates a registration type into an issue class with a one-character string code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.RegistrationType

enum class SQRCIssueClass(val id: String) {
    INITIAL_REGISTRATION("1"),
    REMIND_REGISTRATION("2");

    companion object {
        /**
         * Example: RegistrationType.REMIND_REGISTRATION gives REMIND_REGISTRATION, whose id is
         * "2".
         */
        fun fromSQRCIssueType(functionType: RegistrationType): SQRCIssueClass = when (functionType) {
            RegistrationType.INITIAL_REGISTRATION -> INITIAL_REGISTRATION
            RegistrationType.REMIND_REGISTRATION -> REMIND_REGISTRATION
        }
    }
}
