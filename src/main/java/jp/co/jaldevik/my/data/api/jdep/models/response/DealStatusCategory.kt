/*
 * Ties each status code to a PaymentKind through a per-constant toDealStatus override.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.PaymentKind

/**
 * value is the code DealStatusCategoryAdapter matches.
 */
enum class DealStatusCategory(val value: String) {
    /**
     * 引き落とし
     */
    PAID("1") {
        override fun toDealStatus() = PaymentKind.PAID
    },

    /**
     * 取消
     */
    CANCELLATION("2") {
        override fun toDealStatus() = PaymentKind.CANCELLATION
    };

    abstract fun toDealStatus(): PaymentKind
}
