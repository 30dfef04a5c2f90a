/*
 * Maps the string codes "0", "1" and "2" to enum entries, each of which converts to the same-named
 * BalanceType; BalanceGuideCategoryAdapter picks the entry by value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.BalanceType

enum class BalanceGuideCategory(
    val value: String
) {
    UNAVALIABLE("0") {
        override fun toBalanceGuideType(): BalanceType = BalanceType.UNAVALIABLE
    },

    ACCOUNT_BALANCE("1") {
        override fun toBalanceGuideType(): BalanceType = BalanceType.ACCOUNT_BALANCE
    },

    UNTRANSFERED("2") {
        override fun toBalanceGuideType(): BalanceType = BalanceType.UNTRANSFERED
    };

    abstract fun toBalanceGuideType(): BalanceType
}
