/*
 * Renders one list row for a campaign the user has applied to. The row shows a status line, a
 * thumbnail, and the name, main prize and formatted end date, each of the three texts only when
 * its string is non-empty. A sign from renderDisplaySign sits at the row's end. The row responds
 * to clicks only when externalBrowserDisplaySign is not ParcelableObject.UnsignedState, with
 * onClick wrapped by clickableOnce. index is built into the test tags so each row in a list can be
 * targeted separately.
 */
package campaign.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator
import app.campaign.NewOrSignStatus
import app.campaign.top.indexedTestTag
import app.model.Campaign
import app.model.ParcelableObject
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.ThumbnailImage
import app.ui.extensions.clickableOnce
import app.ui.renderDisplaySign
import jp.co.jaldevik.my.R

/**
 * キャンペーン申込済みUIパーツ
 */
@Composable
fun CampaignExecutionInfo(
    index: Int,
    executionCampaignInfo: Campaign,
    onClick: () -> Unit = {},
) {
    // clickableOnce comes before padding in the chain, so the padded area is part of the click
    // target too.
    Row(
        modifier =
            indexedTestTag(
                index,
                "campaign_top_execution_info_",
                Modifier
                    .clickableOnce(
                        enabled = executionCampaignInfo.externalBrowserDisplaySign != ParcelableObject.UnsignedState,
                        onClick = onClick,
                    )
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 16.dp,
                    ),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take whatever width remains after renderDisplaySign is
        // measured, keeping the sign at its natural size on the right.
        Column(modifier = Modifier.weight(1f)) {
            NewOrSignStatus(index, executionCampaignInfo.newDisplayTargetSign, executionCampaignInfo.campaignApplySign)
            Row {
                // サムネイル
                ThumbnailImage(thumbnailUrl = executionCampaignInfo.thumbnailImageUrl)
                Column(
                    modifier =
                        Modifier
                            .padding(start = 12.dp, end = 12.dp),
                ) {
                    // An empty name skips the Text entirely, so no blank line or bottom padding is
                    // left behind; the prize and date follow the same rule.
                    if (0 < executionCampaignInfo.campaignName.length) {
                        // タイトル
                        Text(
                            modifier =
                                indexedTestTag(
                                    index,
                                    "campaign_top_execution_campaign_name_",
                                    Modifier.padding(bottom = 8.dp),
                                ),
                            text = executionCampaignInfo.campaignName,
                            style = IconSize.SIZE_14.toTextStyle(color = AppColors.black),
                        )
                    }
                    if (0 < executionCampaignInfo.mainPrise.length) {
                        // The tag here is built by plain concatenation rather than indexedTestTag,
                        // giving for example campaign_top_campaign_reward_3 for index 3.
                        Text(
                            modifier =
                                Modifier
                                    .testTag("campaign_top_campaign_reward_" + index)
                                    .padding(bottom = 8.dp),
                            text = executionCampaignInfo.mainPrise,
                            style = IconSize.SIZE_12.toTextStyle(color = AppColors.royalBlue),
                        )
                    }
                    if (0 < executionCampaignInfo.campaignTermEndDate.length) {
                        // If formatDateForSeparator returns null, an empty string is used, so the
                        // end-date label still renders with nothing filled in for the date.
                        val campaignEndDate =
                            formatDateForSeparator(executionCampaignInfo.campaignTermEndDate, DateSeparator.JAPANESE, false) ?: ""
                        Text(
                            modifier =
                                Modifier
                                    .testTag("campaign_top_end_date_text_" + index),
                            text =
                                stringResource(
                                    R.string.executionCampaignEndDate,
                                    campaignEndDate,
                                ),
                            style = IconSize.SIZE_12.toNoteTextStyle(color = AppColors.lightGray),
                        )
                    }
                }
            }
        }
        // This takes the same sign value that enables clicking, so the trailing indicator and the
        // row's clickability are driven by one field.
        renderDisplaySign(executionCampaignInfo.externalBrowserDisplaySign)
    }
}
