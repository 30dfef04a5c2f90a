/*
 * Enum of menu area pattern codes "01" through "09", each carrying its wire value and converting
 * itself to the RevolvingType constant of the same name.
 * ContractInquiryMenuAreaPatternClassAdapter resolves incoming strings against value, and
 * ContractInquiryMenuList pairs a pattern with an area class.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.RevolvingType

/**
 * value must stay unique across constants, because the adapter returns the first constant whose
 * value matches.
 */
enum class ContractInquiryMenuAreaPatternClass(val value: String) {
    INVISIBLE("01") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.INVISIBLE
    },
    SMART_REVOLVING("02") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SMART_REVOLVING
    },
    SHIHARAI_MEIJIN("03") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SHIHARAI_MEIJIN
    },
    SHOPPING_REVOLVING_NOT_ARUBARA("04") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SHOPPING_REVOLVING_NOT_ARUBARA
    },
    SHOPPING_REVOLVING_ARUBARA("05") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SHOPPING_REVOLVING_ARUBARA
    },
    SHOPPING_REVOLVING_NOT_X_TIMES("06") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SHOPPING_REVOLVING_NOT_X_TIMES
    },
    SHOPPING_REVOLVING_X_TIMES("07") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.SHOPPING_REVOLVING_X_TIMES
    },
    CASHING_REVOLVING("08") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.CASHING_REVOLVING
    },
    CASHING_ONE_TIME("09") {
        override fun toContractInquiryMenuAreaPatternType(): RevolvingType = RevolvingType.CASHING_ONE_TIME
    };

    /**
     * This is abstract, so every constant must supply its own RevolvingType, and a new constant
     * without a mapping does not compile.
     */
    abstract fun toContractInquiryMenuAreaPatternType(): RevolvingType

}
