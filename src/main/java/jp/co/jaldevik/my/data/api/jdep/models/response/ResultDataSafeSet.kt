/*
 * Result payload that pairs a required result code with optional authentication setting data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class ResultDataSafeSet(
    /***
     * 結果コード
     */
    val resultCode: String,

    /***
     * 認証設定データ
     */
    val settingData: SettingData? = null,

    )
