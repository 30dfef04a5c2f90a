package app.model

 /**
 * ユーザーに一意に紐づくIDなど(ユーザー判別用)
 *
 * @param webOneCode WebOneコード
 * @param personalNumber 個人番号
 */
data class UserTrackingInfo(val webOneCode: String, val personalNumber: String)
