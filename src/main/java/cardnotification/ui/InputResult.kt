package cardnotification.ui

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.CardNotificationContentChangeProcessor.ValidityState

/**
 * 入力内容の判定結果を保持するクラス.
 *
 *
 * @property mySelfAmountResult 本人カード[ValidityState]
 * @property familyAmountsResult 兄弟カード[ValidityState]
 */
data class InputResult(
    val mySelfAmountResult: ValidityState = ValidityState.NONE,
    val familyAmountsResult: Map<String, ValidityState>? = null
) {
    /**
     * 渡された [userSerialNumber]に相当する兄弟カードの入力値がエラー状態かどうか判定する.
     * @param userSerialNumber : 兄弟カードシリアル番号
     * @return 入力値の状態　エラー(true)/正常または未入力(false)
     */
    fun isFamilyAmountInvalid(userSerialNumber: String) =
        familyAmountsResult?.entries?.firstOrNull { it.key == userSerialNumber }?.value == ValidityState.INVALID


    /**
     * 本人カードの入力値がエラー状態かどうか判定する.
     * @return 入力値の状態　エラー(true)/正常または未入力(false)
     */
    val isMySelfAmountInvalid: Boolean
        get() =
            mySelfAmountResult == ValidityState.INVALID
}
