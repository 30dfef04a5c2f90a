/*
 * Maps five-digit payment method codes to app-level CardUsageType values. Each constant holds its
 * code in value and overrides toPaymentMethodDivision to return the CardUsageType with the same
 * name, so the mapping is one-to-one. PaymentMethodClassAdapter matches a response string against
 * value when a response is parsed.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CardUsageType

/**
 * value is the raw code that is compared with the response string. For example, "13170" resolves
 * to OVERSEAS_CASHING. No two constants share a code, so a lookup finds at most one match.
 */
enum class PaymentMethodClass(val value: String) {
    /**
     * ショッピング払い（1回払い）
     */
    SHOPPING_ONE("10100") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.SHOPPING_ONE
        }
    },

    /**
     * ショッピング払い  （2回払い）
     */
    SHOPPING_TWO("10110") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.SHOPPING_TWO
        }
    },

    /**
     * ボーナス一括払い
     */
    BONUS_ONE("10120") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.BONUS_ONE
        }
    },

    /**
     * ショッピングリボ払い
     */
    SHOPPING_REVOLVING("11130") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.SHOPPING_REVOLVING
        }
    },

    /**
     * ショッピング分割払い
     */
    SHOPPING_INSTALLMENTS("12140") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.SHOPPING_INSTALLMENTS
        }
    },

    /**
     * キャッシング（国内キャッシング）
     */
    DOMESTIC_CASHING("13160") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.DOMESTIC_CASHING
        }
    },

    /**
     * キャッシング （国内キャッシング　リボ利用）
     */
    DOMESTIC_CASHING_REVOLVING("14180") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.DOMESTIC_CASHING_REVOLVING
        }
    },

    /**
     * キャッシング（海外キャッシング）
     */
    OVERSEAS_CASHING("13170") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.OVERSEAS_CASHING
        }
    },

    /**
     * キャッシング（海外キャッシング リボ利用）
     */
    OVERSEAS_CASHING_REVOLVING("14190") {
        override fun toPaymentMethodDivision(): CardUsageType {
            return CardUsageType.OVERSEAS_CASHING_REVOLVING
        }
    };

    /**
     * Being abstract, this method makes every constant provide its own mapping, so a new constant
     * without a body will not compile.
     */
    abstract fun toPaymentMethodDivision(): CardUsageType
}
