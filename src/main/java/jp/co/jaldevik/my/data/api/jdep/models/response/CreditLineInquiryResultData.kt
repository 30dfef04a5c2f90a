/*
 * Result payload of a credit-line inquiry. A pattern code and a list of per-individual credit
 * entries are always present; the category codes and identifiers default to null when missing.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLineInquiryResultData(
    val indvCrdtPtrnCode: IndividualCreditPatternCode,
    val prsnlCorpCtgry: IndividualCorporateCategory? = null,
    val corpPymntCtgry: CorporatePaymentCategory? = null,
    val corpDummyUserCtgry: CorporateDummyUserCategory? = null,
    val userCtgry: CardUserCategory? = null,
    val prtnrCode: String? = null,
    val cardPrdctIDNo: String? = null,
    val indvCrdtInfo: List<IndvCrdtInfo>
)
