/*
 * Enumerates the wire values "1" and "2" for individual or corporate customers, and converts each
 * one to the matching CustomerType.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CustomerType

enum class IndividualCorporateCategory(val value: String) {
    INDIVIDUAL("1") {
        override fun toLegalPersonality() = CustomerType.INDIVIDUAL
    },
    CORPORATE("2") {
        override fun toLegalPersonality() = CustomerType.CORPORATE
    };

    abstract fun toLegalPersonality(): CustomerType
}
