package cardnotification.ui

import app.model.CardSelfUserInfo

/**
     * 渡された [source]の通知フラグと通知金額をカード利用者に設定する関数を返す.
     * @param source コピー元のカード利用者情報(nullの場合はnullを設定)
     * @return [CardSelfUserInfo]を更新する関数
     */
internal fun CopyCardUserFields(source: CardSelfUserInfo?) =
    { current: CardSelfUserInfo ->
        current.copy(
            notificationEnabled = source?.notificationEnabled,
            notificationAmount = source?.notificationAmount
        )
    }
