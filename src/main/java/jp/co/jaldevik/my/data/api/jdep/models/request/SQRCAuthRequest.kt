/*
 * Request holding a function class, a card contract number and a nullable issuer class.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

data class SQRCAuthRequest (
    val functionClass: String,
    val cardMediaPersonalContractNo: String,
    val issuerClass: String?
): Request
