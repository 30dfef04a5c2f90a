package cardnotification.ui

import app.model.CardSelfUserInfo

/**
     * 渡された [isEnabled]の値をカード利用者の通知フラグに設定する関数を返す.
     * @param isEnabled 設定するフラグ値
     * @return [CardSelfUserInfo]を更新する関数
     */
internal fun SetCardUserFlag(isEnabled: Boolean) =
    { cardUser: CardSelfUserInfo -> cardUser.copy(notificationEnabled = isEnabled) }
