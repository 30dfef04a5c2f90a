package cardnotification.ui

import app.model.CardSelfUserInfo

/**
     * 渡された [userSerialNumber]とカードシリアル番号が一致するかを判定する関数を返す.
     *  @see SetCardUserFlag
     * @param userSerialNumber 兄弟カードシリアル番号
     * @return 一致判定関数
     */
internal fun MatchSerialNumber(userSerialNumber: String) =
    { cardUser: CardSelfUserInfo ->
        cardUser.userSerialNumber == userSerialNumber
    }
