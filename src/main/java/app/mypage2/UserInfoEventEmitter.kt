/*
 * Checks a page state after a retry tap and sends an error dialog for each load that failed, judge
 * data first and then user info, so two failures give two dialogs.
 */
package app.mypage2

import kotlinx.coroutines.channels.Channel
import app.auth.state.Resource

class UserInfoEventEmitter(
    private val actions: Channel<MyPageEffect>,
    private val event: MyPageAction.RetryTapped,
) {
    suspend operator fun invoke(state: MyPageState) {
        // 判定情報取得の失敗
        val variousChangeJudgeData = state.variousChangeJudgeData
        if (variousChangeJudgeData is Resource.Failure<*>) {
            actions.send(MyPageEffect.ShowErrorDialog(variousChangeJudgeData.error, event))
        }
        // ユーザー情報取得の失敗
        val userInfo = state.userInfo
        if (userInfo is Resource.Failure<*>) {
            actions.send(MyPageEffect.ShowErrorDialog(userInfo.error, event))
        }
    }
}
