package app.mypage2

import app.auth.state.ServiceError

/**
 * マイページ画面の副作用を表すSealedClass
 */
sealed class MyPageEffect {
    /**
     * ワンタイムトークン付きでブラウザを開くEffect
     * @property onetimeToken ワンタイムトークン
     * @property webUrl 開くURL
     */
    data class OpenBrowserWithOnetimeToken(val onetimeToken: String?, val webUrl: String) : MyPageEffect()

    /**
     * エラーダイアログを表示するEffect
     * @property appError エラーの種類
     * @property sourceEvent 元となったUserAction
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: MyPageAction) : MyPageEffect()

    /**
     * ログイン画面に遷移するEffect
     */
    object NavigateToLogin : MyPageEffect()

    /**
     * 戻るボタンタップのNavigateEffect
     */
    object NavigateBack : MyPageEffect()

    /**
     * ログアウト確認ダイアログを表示するEffect
     */
    object ShowLogoutConfirmation : MyPageEffect()
}
