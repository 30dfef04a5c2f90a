/*
 * Moshi converts a payment method code to the PaymentMethodClass with an equal value, or to null
 * if no code matches.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class PaymentMethodClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): PaymentMethodClass? =
        PaymentMethodClass.values().find { it.value == responseClass }
}
