/*
 * Single-method contract that turns an ApiResponse with a typed body into the app's Resource of
 * that same body type.
 */
package app.pribetra

import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import app.auth.state.Resource

interface ResponseMapper {
    fun <T : BaseResponseBody> toAppResult(response: ApiResponse<T>): Resource<T>
}
