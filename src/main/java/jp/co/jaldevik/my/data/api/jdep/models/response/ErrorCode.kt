/*
 * Maps the numeric error codes in API responses, each paired with an HTTP status, to the app's
 * ApiErrorCode. Each constant overrides toErrorType to return the ApiErrorCode of the same name.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ApiErrorCode

enum class ErrorCode(val code: Int, val httpStatus: Int) {
    API_CLOSED(-90001, 503) {
        override fun toErrorType() = ApiErrorCode.API_CLOSED
    },
    INVALID_PARAMETERS(-90002, 400) {
        override fun toErrorType() = ApiErrorCode.INVALID_PARAMETERS
    },
    APP_VERSION_ERROR(-90003, 400) {
        override fun toErrorType() = ApiErrorCode.APP_VERSION_ERROR
    },
    SESSION_EXPIRED(-90004, 401) {
        override fun toErrorType() = ApiErrorCode.SESSION_EXPIRED
    },
    LOGIN_METHOD_RESET(-90005, 401) {
        override fun toErrorType() = ApiErrorCode.LOGIN_METHOD_RESET
    },
    USER_ID_EXPIRED(-90006, 401) {
        override fun toErrorType() = ApiErrorCode.USER_ID_EXPIRED
    },
    SERVICE_UNAVAILABLE(-90007, 500) {
        override fun toErrorType() = ApiErrorCode.SERVICE_UNAVAILABLE
    },
    /**
     * Fallback constant with code 0. ErrorCodeAdapter also returns it for any code not listed
     * above.
     */
    UNEXPECTED(0, 500) {
        override fun toErrorType() = ApiErrorCode.UNEXPECTED
    };

    /**
     * Compares only the HTTP status, so 401 matches SESSION_EXPIRED, LOGIN_METHOD_RESET and
     * USER_ID_EXPIRED, and 500 matches both SERVICE_UNAVAILABLE and UNEXPECTED.
     */
    fun statusMatches(statusCode: Int) = httpStatus == statusCode

    abstract fun toErrorType(): ApiErrorCode
}
