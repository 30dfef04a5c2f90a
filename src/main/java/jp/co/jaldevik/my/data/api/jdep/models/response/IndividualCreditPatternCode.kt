/*
 * Maps the wire values "1" to "3" to enum entries, and each entry converts to the CardIssuer of
 * the same name. A new entry must supply its own conversion.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CardIssuer

enum class IndividualCreditPatternCode(val value: String) {
    CHIBA_BANK("1") {
        override fun toCreditLinePatternCode() = CardIssuer.CHIBA_BANK
    },
    JCB("2") {
        override fun toCreditLinePatternCode() = CardIssuer.JCB
    },
    SUNTORY("3") {
        override fun toCreditLinePatternCode() = CardIssuer.SUNTORY
    };

    abstract fun toCreditLinePatternCode(): CardIssuer
}
