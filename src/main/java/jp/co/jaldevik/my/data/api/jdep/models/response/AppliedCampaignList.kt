package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Only the fields without a default must be present in the JSON; the nullable ones default to null
 * when absent.
 */
data class AppliedCampaignList(
    /** 応募キャンペーン状態区分  */
    val campaignSituationClass: CampaignSituationClass,
    /** キャンペーン提携先名  */
    val campaignName: String,
    /** 会員応募資格コース名  */
    val applyCourseName: String? = null,
    /** [キャンペーン提携先名] 施策　キャンペーン開始日時  */
    val campaignTermStartDate: String,
    /** [キャンペーン提携先名] 施策　キャンペーン終了日時  */
    val campaignTermEndDate: String,
    /** 当選結果ご案内期間開始日時  */
    val lotteryResultGuideTermStartDate: String,
    /** 当選結果ご案内期間終了日時  */
    val lotteryResultGuideTermEndDate: String,
    /** [キャンペーン提携先名]（キャンペーン画像URI  */
    val thumbnailImageUrl: String,
    /** [キャンペーン提携先名]（キャンペーン詳細URI  */
    val campaignDetailLinkUrl: String? = null,
    /** スキーム起動区分・アプリリンク区分  */
    val externalBrowserDisplaySign: ExternalBrowserDisplaySigns,
    /** 応募解除有無フラグ  */
    val applyCancelEnableSign: Boolean,
    /** [キャンペーン提携先名] 施策　イベントコード  */
    val eventCode: String? = null,
    /** [キャンペーン提携先名] 施策　キャンペーン情報  */
    val campaignCourseNo: String? = null,
    /** [キャンペーン提携先名] 施策　当選時文言  */
    val winningComment: String? = null,
)
