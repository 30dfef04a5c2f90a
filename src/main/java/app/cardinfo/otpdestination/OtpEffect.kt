package app.cardinfo.otpdestination

import app.auth.state.ServiceError

/**
 * OTPに関連するエフェクト（副作用）を表すシールされたクラス。
 *
 *
 * **使用例**:
 *
 * ```
 * val effect: OtpEffect = OtpEffect.ShowDialog(appError, sourceEvent)
 * ```
 */
sealed class OtpEffect {
    /**
     * OTPフローでのダイアログ表示要求を表します。
     *
     * @property appError 発生したアプリケーションエラー
     * @property sourceEvent ダイアログ表示の原因となったイベント
     */
    data class ShowDialog(val appError: ServiceError, val sourceEvent: OtpInitialState) : OtpEffect()
}
