package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.ServiceState2

/**
 * Lists the server result codes for the card-info setting call, each bound to its own error
 * mapping. fromString matches a raw code string to a constant. Each constant's override of
 * toCardInfoInquirySettingError wraps the given service status in the matching ServiceState2 case,
 * so adding a code means adding a constant together with its override.
 */
enum class CardInfoSettingResultCode(val code: String) : ResultCode {
    /**
     * サービス停止中
     */
    SERVICE_UNAVAILABLE("Er16804107") {
        override fun toCardInfoInquirySettingError(serviceStatus: ServiceStatus3): ServiceState2 {
            return ServiceState2.ServiceUnavailable(serviceStatus)
        }
    },

    /**
     * パスコード認証失敗
     */
    PASSCODE_AUTHENTICATION_FAILED("Er16804110") {
        override fun toCardInfoInquirySettingError(serviceStatus: ServiceStatus3): ServiceState2 {
            return ServiceState2.PasscodeAuthenticationFailed(serviceStatus)
        }
    },

    /**
     * パスコード不適切
     */
    INVALID_PASSCODE("Er16804111") {
        override fun toCardInfoInquirySettingError(serviceStatus: ServiceStatus3): ServiceState2 {
            return ServiceState2.InvalidPasscode(serviceStatus)
        }
    };

    companion object {
        fun fromString(code: String): CardInfoSettingResultCode? {
            // Exact, case-sensitive match on code; any string other than the three listed returns
            // null.
            return values().find { it.code == code }
        }
    }

    abstract fun toCardInfoInquirySettingError(serviceStatus: ServiceStatus3): ServiceState2
}
