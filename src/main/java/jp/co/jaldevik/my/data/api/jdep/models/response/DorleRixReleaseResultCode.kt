/*
 * Maps release result code strings to ReleaseStatus values. Only "Er16408101" is known, and it
 * gives NotTargetForRelease with the passed service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ReleaseStatus
import app.model.ServiceStatus3

/**
 * my JCB PAY 解除のresultCode
 */
enum class DorleRixReleaseResultCode(
    val code: String
): ResultCode {
    /**
     * 解除処理対象外
     */
    USER_IS_NOT_A_TARGET_FOR_RELEASE("Er16408101"){
        override fun toPayReleaseError(serviceStatus: ServiceStatus3): ReleaseStatus {
            return ReleaseStatus.NotTargetForRelease(serviceStatus = serviceStatus)
        }
    };

    companion object {
        /**
         * Uses an exact match over all constants, and any other string returns null, so
         * DorleRixReleaseResponse.resultCode is null as well.
         */
        fun fromString(code: String): DorleRixReleaseResultCode? {
            return DorleRixReleaseResultCode.values()
                .find { it.code == code }
        }
    }
    abstract fun toPayReleaseError(serviceStatus: ServiceStatus3): ReleaseStatus
}
