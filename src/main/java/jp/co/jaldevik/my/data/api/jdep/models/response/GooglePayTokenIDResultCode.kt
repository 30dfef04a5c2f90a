/*
 * Single result code for the Google Pay token ID call, mapped to ReadyState.Ready.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ReadyState

/** Google Pay トークンID 結果コード */
enum class GooglePayTokenIDResultCode : ResultCode {
    GOOGLE_PAY_TOKEN_ID_SERVICE_ERROR {
        override fun toServiceError(): ReadyState =
            ReadyState.Ready
    };

    /**
     * Abstract, so every constant must supply its own mapping.
     */
    abstract fun toServiceError(): ReadyState
}
