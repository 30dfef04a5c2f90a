package jp.co.jaldevik.my.data.api.jdep.models.response

data class CommonErrorData(
    private val errorMessage: String?,
    private val inquiryNo: Long?,
    private val error: Error?,
) : ErrorData {
    override fun getErrorMessage(): String? = errorMessage

    override fun getInquiryNo(): Long? = inquiryNo

    /**
     * All error getters return null when error is absent.
     */
    override fun getCause(): String? = error?.message

    override fun getErrorCode(): ErrorCode? = error?.code

    /**
     * The secondary code comes from the nested data object, so it is null if either level is
     * missing.
     */
    override fun getSecondaryErrorCode(): String? = error?.data?.errCode

    override fun getSupplementaryData(): Data? = error?.data
}
