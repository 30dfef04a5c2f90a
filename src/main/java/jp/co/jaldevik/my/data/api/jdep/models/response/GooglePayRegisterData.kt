/*
 * Carries the opaque payment card, last four card digits and address of a Google Pay registration.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class GooglePayRegisterData(
    val opaquePaymentCard: OpaquePaymentCard,
    val cardNoLast4digits: String,
    val addressData: AddressData
)
