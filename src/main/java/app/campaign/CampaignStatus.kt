/*
 * Lists the badge kinds, each holding a string resource for its label plus the background and text
 * colors the badge is drawn with.
 */
package app.campaign

import androidx.compose.ui.graphics.Color
import app.theme2.AppColors
import jp.co.jaldevik.my.R

enum class CampaignStatus(
    val labelResId: Int,
    val backgroundColor: Color,
    val textColor: Color,
) {
    NEW(R.string.executionCampaignNew, AppColors.mint, AppColors.white),
    APPLY_SIGN(R.string.executionCampaignRegistration, AppColors.azure, AppColors.royalBlue),
    ACCEPTANCE(R.string.entryCampaignAcceptance, AppColors.mint, AppColors.white),
    REJECTION(R.string.entryCampaignRejection, AppColors.slateGray, AppColors.white),
    /**
     * Same label and colors as ACCEPTANCE; only this entry gets a message appended to its label.
     */
    ACCEPTANCE_AND_COMMENT(R.string.entryCampaignAcceptance, AppColors.mint, AppColors.white),
}
