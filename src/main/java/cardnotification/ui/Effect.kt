package cardnotification.ui

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.CardNotificationContentChangeProcessor.PositionType
import app.auth.state.ServiceError
import app.model.SafetySetting

/**
 * 画面エフェクト.
 */
sealed class Effect {
    /**
     * エラーダイアログ表示.
     *
     * @property appError [ServiceError]
     * @property sourceEvent [Event]
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: Event) : Effect()

    /**
     * 遷移元画面へ戻る.
     *
     * @property safetySetting [SafetySetting]
     */
    data class ReturnTransitionSource(val safetySetting: SafetySetting?) : Effect()

    /**
     * 指定のヘッダー位置へスクロール.
     *
     * @property scrollToPositionType [PositionType]
     */
    data class ScrollToSectionHeader(val scrollToPositionType: PositionType) : Effect()
}
