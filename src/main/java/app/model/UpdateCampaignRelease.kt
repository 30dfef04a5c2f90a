package app.model

/**
 * アップデートキャンペーン情報
 *
 * @property eventCode イベント識別コード
 * @property campaignCourseNo キャンペーンコースNO
 */
data class UpdateCampaignRelease(
        val eventCode: String,
        val campaignCourseNo: String
) {

}
