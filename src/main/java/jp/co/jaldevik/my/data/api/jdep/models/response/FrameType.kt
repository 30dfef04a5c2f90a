/*
 * Maps the string frame codes in responses to app AccountType values, one constant to one type of
 * the same name.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AccountType

/**
 * value is the wire code FrameTypeAdapter matches on, so codes "4" and "5" have no constant and
 * fail parsing there.
 */
enum class FrameType(
    val value: String
) {
    NORMAL("1") {
        override fun toFrameNo(): AccountType =
            AccountType.NORMAL
    },
    LOAN("2") {
        override fun toFrameNo(): AccountType =
            AccountType.LOAN
    },
    WITHDRAWAL("3") {
        override fun toFrameNo(): AccountType =
            AccountType.WITHDRAWAL
    },
    DEBIT("6") {
        override fun toFrameNo(): AccountType =
            AccountType.DEBIT
    },
    DEBIT_WITHDRAWAL("7") {
        override fun toFrameNo(): AccountType =
            AccountType.DEBIT_WITHDRAWAL
    },
    CORPORATE("8") {
        override fun toFrameNo(): AccountType =
            AccountType.CORPORATE
    },
    CORPORATE_WITHDRAWAL("9") {
        override fun toFrameNo(): AccountType =
            AccountType.CORPORATE_WITHDRAWAL
    };

    /**
     * Each constant overrides this, so a new constant without its own mapping will not compile.
     */
    abstract fun toFrameNo(): AccountType
}
