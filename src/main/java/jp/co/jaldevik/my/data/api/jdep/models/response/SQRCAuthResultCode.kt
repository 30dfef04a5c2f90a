/*
 * Enumerates QR reading error codes. Each one maps through toSQRCAuthError to a ServiceStatusState
 * that wraps the given ServiceStatus3. Several codes share a state type: the four lock codes give
 * AuthLock and the three media-reading codes give IllegalReading, so only the constant itself
 * tells them apart. SQRCAuth resolves a raw code with fromString. When the string is neither a
 * code here nor an SQRCAuthResultClass code, SQRCAuth substitutes SERVICE_UNAVAILABLE.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.ServiceStatusState

/**
 * QRコード読み取りの結果
 */
enum class SQRCAuthResultCode(val code: String) : ResultCode {

    ////////////////////////////////
    //       QRコードエラー
    ////////////////////////////////

    /**
     * QRコード情報不一致
     */
    QR_DIFFERENCE("Er10050012") {
        // QR_DIFFERENCE is the only constant that maps to QRDifference.
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.QRDifference(serviceStatus)
    },

    /**
     * 認証ロック(ワンタイムパスワード発行回数不正)
     */
    AUTH_LOCKED_OTP_ISSUE("Er16701108") {
        // Er16701108, Er16701109, Er16701110 and Er16701115 all produce AuthLock with the same
        // wrapped status.
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.AuthLock(serviceStatus)
    },

    /**
     * 認証ロック(ワンタイムパスワード認証回数不正)
     */
    AUTH_LOCKED_OTP_AUTH("Er16701109") {
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.AuthLock(serviceStatus)
    },

    /**
     * 認証ロック(カード情報照合回数不正)
     */
    AUTH_LOCKED_CARD_INFO("Er16701110") {
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.AuthLock(serviceStatus)
    },

    /**
     * 認証ロック(カード照合回数上限到達)
     */
    AUTH_LOCKED_LIMIT("Er16701115") {
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.AuthLock(serviceStatus)
    },

    /**
     * 媒体種別、枝番が読み取れない
     */
    ILLEGAL_READING_MEDIA_INFO("Cr10050029") {
        // The three Cr-prefixed codes all produce IllegalReading.
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.IllegalReading(serviceStatus)
    },

    /**
     * 媒体種別、枝番が保持媒体登録情報に存在しない
     */
    ILLEGAL_READING_HOLD_INFO("Cr10050030") {
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.IllegalReading(serviceStatus)
    },

    /**
     * 不正な媒体からのアクセス
     */
    ILLEGAL_READING_NOT_MATCH("Cr10050031") {
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.IllegalReading(serviceStatus)
    },

    ////////////////////////////////
    //     システム共通エラー
    ////////////////////////////////

    /**
     * サービスが利用できません
     */
    SERVICE_UNAVAILABLE("Er999999999") {
        // SQRCAuth also returns this constant as its fallback, so it can appear even when the
        // server sent a different, unknown string.
        override fun toSQRCAuthError(serviceStatus: ServiceStatus3) =
            ServiceStatusState.ServiceUnavailable(serviceStatus)
    }

    ;
    /**
     * Being abstract, every constant must override this, so a new constant without a body fails to
     * compile.
     */
    abstract fun toSQRCAuthError(serviceStatus: ServiceStatus3): ServiceStatusState

    companion object {
        /**
         * Returns null when there is no exact match, for example for the lowercase "er10050012".
         */
        fun fromString(value: String): SQRCAuthResultCode? {
            return values().find { it.code == value }
        }
    }
}
