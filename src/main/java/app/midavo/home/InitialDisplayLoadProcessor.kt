/*
 * Checks payment history first, then overdraft history, for a Resource.Failure, and sends one
 * ShowErrorDialog effect with that error and the given event so a retry can rerun it.
 */
package app.midavo.home

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

/**
 * 初期表示時にロードすべき項目が取得できていなければ
 * エラーダイアログを表示して、リトライ時に [event] を再実行する
 */
internal suspend fun InitialDisplayLoadProcessor(
    state: MidaVoHomeState,
    effectChannel: Channel<MidaVoHomeEffect>,
    event: MidaVoHomeEvent
) {
    // 初期表示時にロードされるべきもののロードエラーがあれば
    listOf(
        state.paymentHistory,
        state.overdraftHistory
    ).firstOrNull {
        // Only the first failure found is reported; with no failure nothing is sent.
        it is Resource.Failure
    }?.let {
        // エラーダイアログ表示
        effectChannel.send(
            MidaVoHomeEffect.ShowErrorDialog(
                serviceError = (it as Resource.Failure).error,
                triggerEvent = event
            )
        )
    }
}
