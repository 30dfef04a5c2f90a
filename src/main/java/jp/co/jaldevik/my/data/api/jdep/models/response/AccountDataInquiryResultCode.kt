/*
 * Lists the codes an account inquiry can report, both account-link states ("00", "80", "81", "90")
 * and service error codes ("33001" to "33005"), and maps each to a ServiceStatusFailure that wraps
 * the given ServiceStatus3. AccountDataInquiry obtains a constant through fromResultData and then
 * calls toAccountDataInquiryError on it to build its error. Because both kinds of code are
 * searched in the same values() list, a matching link state takes precedence over a matching
 * result code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceStatusFailure
import app.model.ServiceStatus3

enum class AccountDataInquiryResultCode(val code: String) : ResultCode {
    // 口座連携区分(未連携)
    NOT_LINKED(code = "00") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.NotLinked(serviceStatus)
        }
    },

    // 口座連携区分(自動解除提供)
    AUTO_CANCEL_PROVIDABLE(code = "80") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.AutoCancelProvidable(serviceStatus)
        }
    },

    // 口座連携区分(自動解除未提供)
    AUTO_CANCEL_NOT_PROVIDED(code = "81") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.AutoCancelNotProvidable(serviceStatus)
        }
    },

    // 口座連携区分(利用不可)
    NOT_ELIGIBLE(code = "90") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.NotEligible(serviceStatus)
        }
    },

    // 内部サーバーエラー
    INTERNAL_SERVER_ERROR(code = "33001") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.InternalServerError(serviceStatus)
        }
    },

    // 口座照会サービスエラー
    ACCOUNT_INQUIRY_SERVICE_ERROR(code = "33002") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.AccountInquiryServiceError(serviceStatus)
        }
    },

    // 再認証が必要
    SHOULD_REAUTHORIZATION(code = "33003") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.AuthorizationRequired(serviceStatus)
        }
    },

    // 回数超過時
    REQUEST_LIMITED(code = "33004") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.RequestLimited(serviceStatus)
        }
    },

    // タイムアウト
    REQUEST_TIMEOUT(code = "33005") {
        override fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure {
            return ServiceStatusFailure.RequestTimeout(serviceStatus)
        }
    };

    /**
     * Every constant overrides this, so a new constant must choose its own failure type.
     */
    abstract fun toAccountDataInquiryError(serviceStatus: ServiceStatus3): ServiceStatusFailure

    companion object {
        // 口座連携区分、次に口座データ結果コードの順に照合し、どちらにも該当しなければ null を返す
        fun fromResultData(resultData: AccountDataInquiryResultData?): AccountDataInquiryResultCode? {
            // Example: link class type "81" with result code "33005" yields
            // AUTO_CANCEL_NOT_PROVIDED; a link type matching no constant falls through, and
            // "33005" then yields REQUEST_TIMEOUT.
            return values().find {
                // The ?. chain turns a missing resultData, accountData or link class into null,
                // which no code equals, so the search moves on to the result code.
                it.code == resultData?.accountData?.accountLinkClass?.type
            } ?: values().find {
                // If this search also finds nothing, the function returns null and
                // AccountDataInquiry reports no result code.
                it.code == resultData?.accountDataResultCode
            }
        }
    }
}
