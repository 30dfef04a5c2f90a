/*
 * Builds the held-points card on the home screen from a loading resource. PointInquiryContent
 * checks the Resource: Success with non-null data goes to PointInquiryItem, and Failure with a
 * maintenance-type error goes to PointMaintenanceContent. Every other case draws nothing. Both
 * cards use the same layout: a label, a right-aligned value, an optional PointLabel badge and a
 * right arrow. The maintenance card always passes its error to its click callback, while the
 * normal card takes taps only when hasSpecialComment is true.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.unit.sp
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.model.CourtesySystemData2
import app.model.CourtesyType
import app.model.PointInquiryData
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.extensions.clickableOnce
import app.util.CommonUtils
import jp.co.jaldevik.my.R

/**
 * Draws a pill-shaped badge under the point value; both cards show it only for the
 * JCB_STAR_MEMBERS display class.
 */
@Composable
fun PointLabel(
    modifier: Modifier = Modifier,
    text: String?,
    visible: Boolean,
) {
    // Returning before any emission means a hidden badge takes no space, not even the 8dp gap.
    if (!visible || text == null) return
    // The spacer and the row below are separate children of the caller's Column, so this adds an
    // 8dp gap above the badge.
    Spacer(modifier = Modifier.height(8.dp))
    // Padding comes before background, so the 2dp vertical margin stays untinted and the tint
    // covers only the 20dp-high area. RoundedCornerShape(13) uses percent, so a 20dp-high badge
    // gets corners of about 2.6dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .background(AppColors.pointLabel.copy(alpha = 0.2f), RoundedCornerShape(13))
            .height(20.dp)
            .testTag("point_label"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The 24dp side padding gives the pill's minimum width around the centred text.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppColors.pointText,
            style = IconSize.SIZE_12.regular(),
        )
    }
}

@Composable
fun PointInquiryContent(
    modifier: Modifier = Modifier,
    pointInquiryData: Resource<PointInquiryData?>,
    courtesySystemData: CourtesySystemData2?,
    onPointClick: () -> Unit,
    onPointMaintenanceClick: (ServiceError) -> Unit,
) {
    // Loading and any other Resource state fall to the empty else branch, so no card is shown
    // until a result arrives.
    when (pointInquiryData) {
        is Resource.Success -> {
            val pointInquiry = pointInquiryData.data
            // A successful response with null data also shows nothing, the same as loading.
            pointInquiry?.let {
                PointInquiryItem(
                    modifier = modifier,
                    pointInquiry = it,
                    courtesySystemData = courtesySystemData,
                    onPointClick = onPointClick,
                )
            }
        }

        is Resource.Failure -> {
            // A failure whose error fails the check below renders nothing, so the card simply
            // disappears.
            val pointMaintenance = pointInquiryData.error
            // Only maintenance-type errors get the maintenance card
            if (pointMaintenance is ServiceError.Abnormal ||
                CommonUtils.isErrorOfType(
                    pointMaintenance,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED,
                )
            ) {
                // The error object is passed on so that tapping the card can hand it back through
                // onPointMaintenanceClick.
                PointMaintenanceContent(
                    modifier = modifier,
                    pointMaintenance = pointMaintenance,
                    courtesySystemData = courtesySystemData,
                    onPointMaintenanceClick = onPointMaintenanceClick,
                )
            }
        }

        else -> {}
    }
}

@Composable
fun PointMaintenanceContent(
    modifier: Modifier = Modifier,
    pointMaintenance: ServiceError,
    courtesySystemData: CourtesySystemData2?,
    onPointMaintenanceClick: (ServiceError) -> Unit,
) {
    // The same 8dp value is used as the corner radius for both the clip and the background, so
    // they stay matched.
    val contentPadding = 8.dp
    // Every tap sends the same pointMaintenance error to the callback; unlike the normal card,
    // there is no enabled flag here.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(contentPadding))
            .fillMaxWidth()
            .clickableOnce { onPointMaintenanceClick(pointMaintenance) }
            .background(AppColors.cardBackground, RoundedCornerShape(contentPadding))
            .testTag("possession_point_maintenance_area"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the row width left after the arrow and its 12dp
            // start padding.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = stringResource(R.string.possessionPoint),
                        color = AppColors.primaryText,
                        style = IconSize.SIZE_12.regular(),
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // This weighted row takes the space left after the label and the 16dp spacer,
                    // and Arrangement.End pushes the error text to the right edge.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // fill = false lets the text take at most the remaining width without
                        // being stretched to fill it. alignByBaseline overrides the row's vertical
                        // centring for this child.
                        AutoSizeText(
                            text = stringResource(R.string.failedToLoadAccountData),
                            modifier = Modifier
                                .alignByBaseline()
                                .weight(1f, fill = false),
                            color = AppColors.errorText,
                            maxLines = 1,
                            style = IconSize.SIZE_12.bold(),
                            fontSize = 12.sp,
                            shrinkRatio = 0.95f,
                        )
                    }
                }
                // If courtesySystemData is null, the comparison is false and applyPointScale is
                // null, so the badge is hidden.
                PointLabel(
                    text = courtesySystemData?.applyPointScale,
                    visible = courtesySystemData?.courtesySystemDisplayClass == CourtesyType.JCB_STAR_MEMBERS,
                )
            }
            // The arrow is bottom-aligned so it lines up with the badge when one is shown, or with
            // the label row when it is not.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "Go to see point error dialog",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.Bottom)
                    .testTag("possession_point_maintenance_arrow"),
            )
        }
    }
}

@Composable
fun PointInquiryItem(
    modifier: Modifier = Modifier,
    pointInquiry: PointInquiryData,
    courtesySystemData: CourtesySystemData2?,
    onPointClick: () -> Unit,
) {
    val contentPadding = 8.dp
    // Taps are enabled only when hasSpecialComment is true, the same condition that shows the
    // arrow below, so the arrow tells the user the card can be tapped.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(contentPadding))
            .fillMaxWidth()
            .clickableOnce(
                enabled = pointInquiry.hasSpecialComment,
                onClick = onPointClick,
            )
            .background(AppColors.cardBackground, RoundedCornerShape(contentPadding))
            .testTag("possession_point_area"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = stringResource(R.string.possessionPoint),
                        color = AppColors.primaryText,
                        style = IconSize.SIZE_12.regular(),
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The safe call leaves a missing accumulatedPoint as null, and
                        // formatAmount is called on that nullable Long. The weight with fill =
                        // false lets a long number use only the width left over.
                        AutoSizeText(
                            text = pointInquiry.accumulatedPoint?.toLong().formatAmount(),
                            modifier = Modifier
                                .alignByBaseline()
                                .weight(1f, fill = false),
                            color = AppColors.pointText,
                            maxLines = 1,
                            style = IconSize.SIZE_28.bold(),
                            fontSize = 28.sp,
                            shrinkRatio = 0.95f,
                        )
                        // The unit Text has no weight, so the Row measures it first and it always
                        // appears in full. The weighted amount then gets what remains, so a large
                        // amount shrinks the amount, not the unit.
                        Spacer(modifier = Modifier.width(4.dp))
                        // Baseline alignment puts the 12sp unit on the same baseline as the 28sp
                        // amount rather than centring it.
                        Text(
                            text = stringResource(R.string.pointUnit),
                            modifier = Modifier
                                .wrapContentWidth()
                                .alignByBaseline(),
                            color = AppColors.pointText,
                            style = IconSize.SIZE_12.regular(),
                        )
                    }
                }
                // This uses the same badge rule as the maintenance card, so the badge appears in
                // both states for the same membership display class.
                PointLabel(
                    text = courtesySystemData?.applyPointScale,
                    visible = courtesySystemData?.courtesySystemDisplayClass == CourtesyType.JCB_STAR_MEMBERS,
                )
            }
            // The arrow appears only when the card is clickable, matching the enabled flag on
            // clickableOnce above.
            if (pointInquiry.hasSpecialComment) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "Go to see point",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.Bottom)
                        .testTag("possession_point_arrow"),
                )
            }
        }
    }
}
