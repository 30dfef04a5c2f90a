/*
 * Step 4 of screen loading turns the latest state's payment history into a single one-shot effect
 * sent on the channel.
 */
package payment.report.logic

import app.auth.state.foldResourceAsync
import cc.StateMapper
import kotlinx.coroutines.channels.Channel

/**
 * 画面情報のローディング処理のステップ4 = ページナビ
 */
internal suspend fun handleLoadScreenStep4Lambda(
    flow: Channel<PaymentReportEffect>,
    stateAction: PaymentReportEvent.LoadScreen,
    latest: PaymentReportState,
) {
    // 成功時はページ移動、失敗時はエラーダイアログを表示する
    latest.paymentHistory.foldResourceAsync(
        {
            // The page count is the number of detail menu entries, and the target page is resolved
            // from the requested targetYm with 0 as the third argument.
            flow.send(
                PaymentReportEffect.MovePage(
                    totalMenuPageCount = it.detailMenuList.size,
                    targetPage = StateMapper.toTargetPage(
                        paymentHistory = it,
                        targetDate = stateAction.targetYm,
                        0
                    )
                )
            )
        },
        {
            // The LoadScreen event goes along with the error.
            flow.send(PaymentReportEffect.ShowErrorDialog(it, stateAction))
        }
    )
}
