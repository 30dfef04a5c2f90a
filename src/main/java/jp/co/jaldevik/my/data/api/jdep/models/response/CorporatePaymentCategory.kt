/*
 * Enum for the payment category codes "1" and "2", each converting itself through
 * toCorporatePaymentMethod to the AccountType2 constant of the same name.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AccountType2

enum class CorporatePaymentCategory(val value: String) {
    INDIVIDUAL("1") {
        override fun toCorporatePaymentMethod(): AccountType2 = AccountType2.INDIVIDUAL
    },
    CORPORATE("2") {
        override fun toCorporatePaymentMethod(): AccountType2 = AccountType2.CORPORATE
    };

    abstract fun toCorporatePaymentMethod(): AccountType2
}
