/*
 * Enum of menu area codes, each entry carrying its wire value and mapping itself to the AreaType
 * of the same name; ContractInquiryMenuAreaClassAdapter looks entries up by value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AreaType

enum class ContractInquiryMenuAreaClass(val value: String) {
    SHOPPING_REVOLVING("01") {
        override fun toContractInquiryMenuAreaType(): AreaType = AreaType.SHOPPING_REVOLVING
    },
    SHOPPING_INSTALLMENTS("02") {
        override fun toContractInquiryMenuAreaType(): AreaType = AreaType.SHOPPING_INSTALLMENTS
    },
    CASHING_REVOLVING("03") {
        override fun toContractInquiryMenuAreaType(): AreaType = AreaType.CASHING_REVOLVING
    },
    CASHING_LUMP_SUM("04") {
        override fun toContractInquiryMenuAreaType(): AreaType = AreaType.CASHING_LUMP_SUM
    };

    /**
     * Each constant overrides this, so adding a constant forces a mapping.
     */
    abstract fun toContractInquiryMenuAreaType(): AreaType
}
