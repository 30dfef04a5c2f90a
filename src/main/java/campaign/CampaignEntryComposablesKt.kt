/*
 * Draws one entry of an applied-campaign list in Compose. AppliedCampaignItem builds a tappable
 * row with a status header, the campaign body from CampaignCellContent and a display-sign marker.
 * Below the row it can add a lottery-result period box and a cancel button, and it ends with a
 * spacer. Every part reads from the one AppliedCampaign passed in and keeps no state of its own.
 * Taps go back to the caller through callbacks that receive that same AppliedCampaign. Dates are
 * formatted with formatDateForSeparator (Japanese separator, no zero padding) before they are put
 * into string resources.
 */
package campaign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.campaign.AppliedCampaignStatus
import app.model.AppliedCampaign
import app.model.ChoiceOption
import app.model.ParcelableObject
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.StatusIndicator
import app.ui.ThumbnailImage
import app.ui.extensions.clickableOnce
import app.ui.renderDisplaySign
import jp.co.jaldevik.my.R

/**
 * キャンペーンセルコンテンツエリアの表示
 *
 */
@Composable
private fun CampaignCellContent(appliedCampaign: AppliedCampaign) {
    // The thumbnail sits on the left and the text column follows it; the Row's own modifier adds
    // nothing.
    Row(
        modifier = Modifier
    ) {
        ThumbnailImage(
            thumbnailUrl = appliedCampaign.thumbnailImageUrl
        )

        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
        ) {
            // Each text line is drawn only when its source is non-empty, so a missing field
            // removes the line and its 8dp bottom padding instead of leaving a blank gap.
            if (appliedCampaign.campaignName.isNotEmpty()) {
                Text(
                    text = appliedCampaign.campaignName,
                    modifier = Modifier
                        .testTag("campaign_cell_content_area_name")
                        .padding(bottom = 8.dp),
                    style = IconSize.SIZE_14.createWithSize(
                        color = AppColors.deepBlue
                    )
                )
            }

            // applyCourseName may be null; mapping null to "" lets one isNotEmpty check cover both
            // the null and the empty case.
            val applyCourseName = appliedCampaign.applyCourseName ?: ""
            if (applyCourseName.isNotEmpty()) {
                Text(
                    text = applyCourseName,
                    modifier = Modifier
                        .testTag("campaign_cell_content_area_course")
                        .padding(bottom = 8.dp),
                    style = IconSize.SIZE_12.createWithSize(
                        color = AppColors.royalBlue
                    )
                )
            }

            if (appliedCampaign.campaignTermEndDate.isNotEmpty()) {
                // The formatted result may be null, and the label below turns that into "". The
                // end-date label then still renders its fixed text, just with an empty date.
                val endDate = formatDateForSeparator(
                    dateString = appliedCampaign.campaignTermEndDate,
                    separator = DateSeparator.JAPANESE,
                    useZeroPadding = false
                )

                Text(
                    text = stringResource(R.string.executionCampaignEndDate, endDate ?: ""),
                    modifier = Modifier.testTag("campaign_cell_content_area_ending_date"),
                    style = IconSize.SIZE_12.createWithDensity(
                        color = AppColors.slateGray
                    )
                )
            }
        }
    }
}

/**
 * Lays out one applied campaign and hands taps back to the caller. status is passed on to
 * AppliedCampaignStatus as its userId argument. The top row is clickable only when
 * externalBrowserDisplaySign differs from ParcelableObject.UnsignedState, and a tap then calls
 * onInfoClick. Both callbacks default to doing nothing. The Row, Column and Spacer are emitted as
 * siblings with no wrapper, so how they stack depends on the caller's layout.
 */
@Composable
fun AppliedCampaignItem(
    status: Int,
    appliedCampaignInfo: AppliedCampaign,
    onInfoClick: (AppliedCampaign) -> Unit = {},
    onDetailClick: (AppliedCampaign) -> Unit = {}
) {
    // セルの最大幅を画面幅に設定
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(
                enabled = appliedCampaignInfo.externalBrowserDisplaySign != ParcelableObject.UnsignedState
            ) { onInfoClick(appliedCampaignInfo) }
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the display-sign marker, so
        // long names wrap instead of pushing the marker out of the row.
        Column(
            Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 12.dp)
        ) {
            AppliedCampaignStatus(
                userId = status,
                appliedCampaignInfo = appliedCampaignInfo
            )

            CampaignCellContent(appliedCampaignInfo)
        }
        // The marker is drawn from the same sign that decides whether the row is clickable.
        renderDisplaySign(displaySign = appliedCampaignInfo.externalBrowserDisplaySign)
    }

    // This column sits outside the clickable Row, so taps on the lottery box or the cancel button
    // never reach onInfoClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // 抽選結果表示期間
        if (appliedCampaignInfo.lotteryResultGuideTermStartDate.isNotEmpty() && appliedCampaignInfo.lotteryResultGuideTermEndDate.isNotEmpty()) {
            // Both raw dates must be non-empty to get here. LotteryResultPeriod still checks its
            // formatted results, so a date that fails to format leaves only the title.
            LotteryResultPeriod(
                appliedCampaign = appliedCampaignInfo
            )
        }

        //　キャンセルボタン表示エリア
        if (appliedCampaignInfo.campaignSituationClass == ChoiceOption.Skip && appliedCampaignInfo.applyCancelEnableSign) {
            // The cancel area appears only when campaignSituationClass equals ChoiceOption.Skip
            // and applyCancelEnableSign is true; either condition alone hides it.
            StatusIndicator(modifier = Modifier.padding(vertical = 12.dp))
            // The cancel tap is reported through onDetailClick, not through a separate cancel
            // callback.
            CancelButton(onClick = { onDetailClick(appliedCampaignInfo) })
        }
    }

    // This 16dp gap is added after every item, whether or not the optional areas were shown.
    Spacer(modifier = Modifier.height(16.dp))
}



/**
 * Centres a pill-shaped button across the full width and calls onClick when it is tapped.
 */
@Composable
fun CancelButton(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes before clickableOnce, so the touch feedback stays inside the 20dp rounded
        // border. Padding comes after it, so the padding is part of the tappable area.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .border(1.dp, AppColors.slateGray, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .clickableOnce(enabled = true, onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_campaign_cancel),
                contentDescription = "ic_campaign_cancel"
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.entryCampaignCancelButton),
                modifier = Modifier.testTag("entry_cancel_button"),
                style = IconSize.SIZE_12.createWithSize(
                    color = AppColors.slateGray
                )
            )
        }
    }
}

/**
 * 抽選結果表示期間
 */
@Composable
private fun LotteryResultPeriod(appliedCampaign: AppliedCampaign) {
    // Shows the lottery-result period on a rounded background. The title is always shown; the date
    // line is shown only when both dates format.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.lightBackground, RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.entryCampaignLotteryResultPeriodTitle),
                style = IconSize.SIZE_10.createWithDensity(
                    color = AppColors.deepBlue
                )
            )

            Spacer(modifier = Modifier.height(6.dp))

            val rs = formatDateForSeparator(
                dateString = appliedCampaign.lotteryResultGuideTermStartDate,
                separator = DateSeparator.JAPANESE,
                useZeroPadding = false
            )
            // The start and end dates are formatted separately, and either result can be null or
            // empty.
            val re = formatDateForSeparator(
                dateString = appliedCampaign.lotteryResultGuideTermEndDate,
                separator = DateSeparator.JAPANESE,
                useZeroPadding = false
            )

            // Both formatted dates are required. For example, if the start date formats but the
            // end date returns null, only the title and the 6dp spacer are drawn.
            if (!rs.isNullOrEmpty() && !re.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.entryCampaignLotteryResultPeriod, rs, re),
                    modifier = Modifier.testTag("campaign_cell_content_area_duration_date"),
                    style = IconSize.SIZE_10.createWithSize(
                        color = AppColors.deepBlue
                    )
                )
            }
        }
    }
}
