/*
 * Extends the common response body with a typed, nullable resultCode; findAppErrorByResultCode
 * returns null when it is absent, otherwise the implementer's createAppError result.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

interface BaseResultCodeResponseBody<T: ResultCode>: BaseResponseBody {
    val resultCode: T?

    fun createAppError(
        resultCode: T
    ): ServiceError

    fun findAppErrorByResultCode(): ServiceError? {
        return resultCode?.let {
            createAppError(it)
        }
    }
}
