/*
 * Draws rows of small rounded status badges. AppliedCampaignStatus and NewOrSignStatus each turn
 * their inputs into a list of CampaignStatus values, plus an optional message, and pass it to
 * CampaignStatusItems. That function draws one badge per entry in list order with 4.dp gaps
 * between them. An empty list draws nothing.
 */
package app.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.AppliedCampaign
import app.model.ChoiceOption
import app.theme2.IconSize

/**
 * app で使われる、キャンペーン部分のステータスを統一するViewを返す
 */
@Composable
fun CampaignStatusItems(campaigns: List<CampaignStatus>, message: String? = null, userId: Int) {
    // With an empty list, not even the row or its 12.dp bottom padding is emitted.
    if (campaigns.isNotEmpty()) {
        Row(modifier = Modifier.padding(bottom = 12.dp)) {
            campaigns.forEachIndexed { index, campaignStatus ->
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(campaignStatus.backgroundColor)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The message is joined straight onto the label with no separator, and only
                    // for ACCEPTANCE_AND_COMMENT with a non-empty message; every other status
                    // ignores it.
                    val campaignLabel: String =
                        if (campaignStatus == CampaignStatus.ACCEPTANCE_AND_COMMENT && !message.isNullOrEmpty()) {
                            stringResource(campaignStatus.labelResId) + message
                        } else {
                            stringResource(campaignStatus.labelResId)
                        }
                    // The tag names the user and badge position, e.g. userId 7 and the second
                    // badge give campaign_cell_label_7_1.
                    Text(
                        text = campaignLabel,
                        modifier = Modifier.testTag("campaign_cell_label_${userId}_${index}"),
                        color = campaignStatus.textColor,
                        style = IconSize.SIZE_8.toTextStyle(),
                    )
                }

                // Puts a gap only between badges: with two, one spacer follows index 0 and none
                // follows index 1, and a single badge gets none.
                if (campaigns.size != 1 && index != campaigns.size - 1) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}

@Composable
fun AppliedCampaignStatus(
    userId: Int,
    appliedCampaignInfo: AppliedCampaign,
) {
    val campaigns: List<CampaignStatus>
    val message: String?
    if (appliedCampaignInfo.campaignSituationClass == ChoiceOption.Never) {
        val winningComment: String? = appliedCampaignInfo.winningComment
        if (!winningComment.isNullOrEmpty()) {
            message = winningComment
            campaigns = listOf(CampaignStatus.ACCEPTANCE_AND_COMMENT)
        } else {
            campaigns = listOf(CampaignStatus.ACCEPTANCE)
            message = null
        }
    } else if (appliedCampaignInfo.campaignSituationClass == ChoiceOption.Confirm) {
        campaigns = listOf(CampaignStatus.REJECTION)
        message = null
    } else {
        campaigns = listOf()
        message = null
    }
    CampaignStatusItems(
        campaigns = campaigns,
        message = message,
        userId = userId,
    )
}

@Composable
fun NewOrSignStatus(
    userId: Int,
    isNew: Boolean = false,
    isApplySign: Boolean = false,
) {
    val campaigns: List<CampaignStatus>
    // When both flags are set, NEW is drawn before APPLY_SIGN; with neither, nothing is drawn.
    if (isNew && isApplySign) {
        campaigns = listOf(CampaignStatus.NEW, CampaignStatus.APPLY_SIGN)
    } else if (isNew) {
        campaigns = listOf(CampaignStatus.NEW)
    } else if (isApplySign) {
        campaigns = listOf(CampaignStatus.APPLY_SIGN)
    } else {
        campaigns = listOf()
    }
    CampaignStatusItems(
        campaigns = campaigns,
        userId = userId,
    )
}
