/*
 * Maps a raw result-code string to one of three constants, each of which wraps a ServiceStatus3 in
 * its own RetryableServiceState variant. Callers resolve the string with fromString first, then
 * convert the result.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.RetryableServiceState
import app.model.ServiceStatus3

enum class EkycAuthResultCode(val code: String) : ResultCode {
    RETRY_AVAILABLE("Er10049114") {
        override fun toEkycAuthResultError(serviceStatus: ServiceStatus3): RetryableServiceState {
            return RetryableServiceState.RetryAvailable(serviceStatus)
        }
    },
    RETRY_UNAVAILABLE("Er10049115") {
        override fun toEkycAuthResultError(serviceStatus: ServiceStatus3): RetryableServiceState {
            return RetryableServiceState.RetryUnavailable(serviceStatus)
        }
    },
    OPERATOR_CONTACT_REQUIRED("Er10049116") {
        override fun toEkycAuthResultError(serviceStatus: ServiceStatus3): RetryableServiceState {
            return RetryableServiceState.OperatorContactRequired(serviceStatus)
        }
    };

    companion object {
        /**
         * Compares the input with each constant's code by exact, case-sensitive equality. A string
         * that matches no constant yields null instead of throwing.
         */
        fun fromString(code: String): EkycAuthResultCode? {
            return values().find { it.code == code }
        }
    }

    abstract fun toEkycAuthResultError(serviceStatus: ServiceStatus3): RetryableServiceState
}
