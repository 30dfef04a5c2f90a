package lordelio

import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import app.auth.state.ServiceError

/**
 * 利用金額アラート画面のエフェクト.
 */
sealed class LordeLioAction {

    /**
     * エラーダイアログを表示する.
     */
    data class ShowDialog(val appError: ServiceError,
                          val sourceEvent: LordeLioEvent,
                          val toggleButtonType: AlertChannel,
    ) : LordeLioAction()

    /**
     * エラーダイアログを非表示にする.
     */
    object HideDialog : LordeLioAction()
}
