package app.cardinfo.otpdestination

import kotlinx.coroutines.flow.FlowCollector

/**
 * ユーザー情報をロードするための関数。
 *
 * ユーザー情報を取得し、それをもとにOTPデスティネーションの状態を更新します。
 *
 * @param processor OTP認証に関連するカードプロセッサー
 * @param state OTPデスティネーションの状態を表すデータクラス
 * @param scope 更新後の状態を送出するコレクター
 */
suspend fun loadUserInfo(
    processor: CardInfoOtpDestinationStateProcessor,
    state: OtpDestinationState,
    scope: FlowCollector<OtpDestinationState>
) = with(processor) {
    // The fetched resource replaces userInfo whole, so an error result is stored and later shown
    // as a dialog.
    val userInfo = navigator.getUserInfo()
    // Emits a copy, so every other field of the incoming state is kept.
    scope.emit(state.copy(userInfo = userInfo))
}
