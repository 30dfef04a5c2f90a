/*
 * Maps J-Secure registration status wire values to enum entries, and each entry converts to its
 * own CardReleaseStatus.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CardReleaseStatus

/**
 * The values run from "0" to "4" and then jump to "9". Any other string has no entry, and
 * JSecureRegisterAdapter rejects it by throwing.
 */
enum class JSecureRegister(val value: String) {
    RELEASE("0") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.RELEASED
    },
    REGISTER("1") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.REGISTERED
    },
    SW_REGISTER("2") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.SW_REGISTERED
    },
    USER_RELEASE("3") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.USER_RELEASED
    },
    RELEASING("4") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.RELEASING
    },
    UN_REGISTER("9") {
        override fun toJSecureRegistrationStatus() = CardReleaseStatus.UNREGISTERED
    };

    abstract fun toJSecureRegistrationStatus(): CardReleaseStatus
}
