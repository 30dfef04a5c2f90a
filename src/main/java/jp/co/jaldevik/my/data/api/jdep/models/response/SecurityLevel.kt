/*
 * Response body for security level data. Result and error data default to null, and the private
 * error data is surfaced as errorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SecurityLevel(
        override val responseClass: ResponseClass,
        val resultData: SecurityLevelResultData? = null,
        private val commonErrorData: CommonErrorData? = null,
        override val id: Int
) : BaseResponseBody {

    override val errorData: ErrorData?
        get() = commonErrorData
}
