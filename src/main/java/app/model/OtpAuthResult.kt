package app.model

/**
 * カード情報OTP認証結果
 *
 * @property successResultCode パスコード設定有無（認証成功時の結果コード）
 */
data class OtpAuthResult(
    val successResultCode: CydeNixType?
)
