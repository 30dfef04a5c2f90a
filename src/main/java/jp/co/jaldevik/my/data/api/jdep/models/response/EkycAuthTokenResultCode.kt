/*
 * Maps one raw code string to a TokenState. fromString returns null for every other code, so any
 * EkycAuthTokenResultCode value is ONE_DAY_LOCK_ERROR.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.TokenState
import app.model.ServiceStatus3

enum class EkycAuthTokenResultCode(val code: String) : ResultCode {
    ONE_DAY_LOCK_ERROR("Er10049102") {
        override fun toEkycAuthTokenResultError(serviceStatus: ServiceStatus3): TokenState {
            return TokenState.TokenResultError(serviceStatus)
        }
    };

    companion object {
        fun fromString(code: String): EkycAuthTokenResultCode? {
            return values().find { it.code == code }
        }
    }

    abstract fun toEkycAuthTokenResultError(serviceStatus: ServiceStatus3): TokenState
}
