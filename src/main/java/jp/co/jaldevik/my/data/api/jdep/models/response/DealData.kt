/*
 * One deal record; receipt number and name variants default to null when absent, amounts and times
 * stay strings, and dealStatus is a DealStatusCategory.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DealData(
    val sequence: String,
    val dealDatetime: String,
    val receiptNo: String? = null,
    val requestId: String,
    val dealAmount: String,
    val franchiseName: String? = null,
    val franchiseKanaName: String? = null,
    val franchiseRomanName: String? = null,
    val storeName: String,
    val storeKanaName: String? = null,
    val storeRomanName: String? = null,
    val dealStatus: DealStatusCategory
)
