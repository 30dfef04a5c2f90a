/*
 * Holds the user-info load state for the OTP destination screen, which starts as Empty.
 */
package app.cardinfo.otpdestination

import app.auth.state.Resource
import app.model.UserInfo2
import ui.core.MviState

/**
 * OTP認証に関連する状態を表すデータクラス。
 *
 * このクラスは、アプリケーション内でのOTP（ワンタイムパスワード）認証プロセスの状態を表現します。
 *
 * @property userInfo ユーザー情報のインスタンス
 */
data class OtpDestinationState(
    val userInfo: Resource<UserInfo2?> = Resource.Empty,
) : MviState {
    /**
     * 表示名を取得するプロパティ。
     */
    val displayName: String
        get() {
            // Yields "-" when there is no value, or when the user info or its mobileNo is null.
            return userInfo.getOrNull()?.mobileNo ?: "-"
        }
}
