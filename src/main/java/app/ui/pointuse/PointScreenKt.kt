/*
 * Draws a point card that switches between an accumulated-points view (isExpanded true) and a
 * points-due-to-expire view. PointCard works out whether the date text for the current view is
 * empty and uses that flag for the column's top padding and for the gap below the date tag.
 * isExpanded is passed down unchanged as showAccumulated, isAccumulated and isRevocation, so the
 * title, number, tag and icon all switch together. Taps on the icon go to onFlipIconClick, and the
 * caller holds and toggles the isExpanded state.
 */
package app.ui.pointuse

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.state.formatCount
import app.auth.state.formatDateForSeparator
import app.model.PointInquiryData
import app.model.isFlipPointArea
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.DividerLine
import app.ui.DoubleShadowBox
import app.ui.extensions.clickableOnce
import app.ui.layout.Gap
import jp.co.jaldevik.my.R

@Composable
fun ExpirationIconRow(modifier: Modifier = Modifier, isRevocation: Boolean, onFlipIconClick: () -> Unit) {
    Column(modifier = modifier.wrapContentSize()) {
        // This 56dp spacer gives the wrap-content column at least 56dp of width, so the 20dp icon
        // and the label are centred within that width.
        Spacer(modifier = Modifier.size(width = 56.dp, height = 12.dp).clickableOnce(false) {})
        // The interaction source is kept with remember so the same instance is reused on
        // recomposition. A null indication is passed with it. The painter and the label text both
        // follow isRevocation.
        Image(
            modifier = Modifier.size(size = 20.dp).align(Alignment.CenterHorizontally)
                .clickableOnce(remember { MutableInteractionSource() }, null, onClick = onFlipIconClick)
                .testTag("expiration_cumulative_icon"),
            painter = if (isRevocation) painterResource(id = R.drawable.ic_revocation) else painterResource(id = R.drawable.ic_cumulative),
            contentDescription = "",
        )
        Spacer(modifier = Modifier.height(4.dp))
        androidx.compose.material.Text(
            text = if (isRevocation) stringResource(id = R.string.expiration) else stringResource(id = R.string.accumulate),
            modifier = Modifier.align(Alignment.CenterHorizontally).clickableOnce(false) {}.testTag("expiration_cumulative_text"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_8.boldStyle(color = AppColors.deepBlue),
        )
    }
}

@Composable
fun PointExpirationDate(isAccumulated: Boolean, isExpired: Boolean, expirationText: String?, accumulateText: String?) {
    // The background is chosen by which view is shown and whether that view's text is present. If
    // accumulated with expirationText present, it is accumulatedTagColor at 0.2 alpha. If not
    // accumulated with accumulateText present, it is expirationTagColor. Otherwise it is
    // tagDefaultColor, and the 20dp pill then holds no text.
    val backgroundColor = if (isAccumulated) {
        expirationText?.let { AppColors.accumulatedTagColor.copy(alpha = 0.2f) } ?: AppColors.tagDefaultColor
    } else {
        accumulateText?.let { AppColors.expirationTagColor } ?: AppColors.tagDefaultColor
    }
    Row(
        modifier = Modifier.padding(top = 2.dp).background(backgroundColor, RoundedCornerShape(13.dp)).height(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only one of the two texts is shown, picked by isAccumulated. The other text is ignored
        // even when it is non-null.
        if (isAccumulated) {
            expirationText?.let {
                androidx.compose.material.Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 24.dp).testTag("apply_point_scale"),
                    color = AppColors.royalBlue,
                    style = IconSize.SIZE_12.regularStyle(),
                )
            }
        } else {
            accumulateText?.let {
                androidx.compose.material.Text(
                    text = it + stringResource(id = R.string.toExpiration),
                    modifier = Modifier.padding(horizontal = 24.dp).testTag("point_expiration_date"),
                    color = AppColors.mint,
                    style = IconSize.SIZE_12.regularStyle(),
                )
            }
        }
    }
    // PointCard passes its empty-date flag here as isExpired. For example, with no date, the gap
    // is 16dp and the top padding is 44dp; with a date, the gap is 28dp and the top padding is
    // 32dp.
    if (isExpired) Gap(Modifier, 16.dp) else Gap(Modifier, 28.dp)
}

@Composable
fun PointNumberRow(showAccumulated: Boolean, accumulatedPoint: Int?, expirationPoint: Int?) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The number comes from accumulatedPoint when showAccumulated is true and from
        // expirationPoint otherwise. Either value may be null when it reaches formatCount.
        val pointNumber = if (showAccumulated) accumulatedPoint.formatCount() else expirationPoint.formatCount()
        // weight(1f, fill = false) lets the number take up no more than the space left beside the
        // unit label. alignByBaseline puts the 40-size number and the 20-size unit on one
        // baseline.
        androidx.compose.material.Text(
            text = pointNumber,
            modifier = Modifier.weight(1f, fill = false).alignByBaseline().testTag("point_number"),
            textAlign = TextAlign.End,
            style = IconSize.SIZE_40.boldStyle(color = AppColors.royalBlue),
        )
        androidx.compose.material.Text(
            text = stringResource(id = R.string.pointUnit),
            modifier = Modifier.padding(start = 2.dp).alignByBaseline().testTag("point_number_unit"),
            style = IconSize.SIZE_20.regularStyle(color = AppColors.royalBlue),
        )
    }
}

@Composable
fun PointTitle(showAccumulated: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val titleText = if (showAccumulated) stringResource(id = R.string.accumulatedPointTitle) else stringResource(id = R.string.expirationPointTitle)
        androidx.compose.material.Text(
            text = titleText,
            modifier = Modifier.testTag("point_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.regularStyle(color = AppColors.deepBlue),
        )
    }
}

@Composable
fun PointCard(pointInquiryData: PointInquiryData?, expirationDateText: String? = null, isExpanded: Boolean, onFlipIconClick: () -> Unit) {
    // This flag is a Boolean, not text. It is true when the current view's date is null or empty.
    // Expanded checks expirationDateText; collapsed checks expectedExpirationYmd, so a null
    // pointInquiryData also gives true.
    val accumulatedText = if (isExpanded) expirationDateText.isNullOrEmpty() else pointInquiryData?.expectedExpirationYmd.isNullOrEmpty()
    val contentHeight = if (accumulatedText) 44.dp else 32.dp
    // When collapsed, only the top-end and bottom-start corners are rounded, at 20dp. When
    // expanded, Insets2.largePadding is used as the shape.
    val shape = if (isExpanded) Insets2.largePadding else RoundedCornerShape(topStart = 0.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 20.dp)
    DoubleShadowBox(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 24.dp).clickableOnce(false) {},
        shape = shape,
    ) {
        Spacer(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface))
        // The flip icon appears only when expirationPoint is non-null. Without it the card cannot
        // be flipped from here. The icon is aligned to TopEnd and sits over the column's top
        // padding.
        pointInquiryData?.expirationPoint?.let {
            ExpirationIconRow(modifier = Modifier.align(Alignment.TopEnd), isRevocation = isExpanded, onFlipIconClick = onFlipIconClick)
        }
        Column(
            modifier = Modifier.wrapContentWidth().padding(start = 20.dp, top = contentHeight, end = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PointTitle(showAccumulated = isExpanded)
            PointNumberRow(showAccumulated = isExpanded, accumulatedPoint = pointInquiryData?.accumulatedPoint, expirationPoint = pointInquiryData?.expirationPoint)
            PointExpirationDate(
                isAccumulated = isExpanded,
                isExpired = accumulatedText,
                expirationText = expirationDateText,
                accumulateText = formatDateForSeparator(pointInquiryData?.expectedExpirationYmd),
            )
            // isFlipPointArea is a nullable Boolean here. true adds a divider and a description,
            // false adds a 6dp gap, and a null pointInquiryData adds nothing below the date tag.
            when (pointInquiryData?.isFlipPointArea) {
                true -> {
                    DividerLine()
                    androidx.compose.material.Text(
                        modifier = Modifier.padding(top = 28.dp, bottom = 30.dp).testTag("flip_point_area_description"),
                        text = stringResource(id = R.string.flipPointAreaDescription),
                        textAlign = TextAlign.Left,
                        style = IconSize.SIZE_12.boldStyle(),
                    )
                }
                false -> Gap(Modifier, 6.dp)
                else -> {}
            }
        }
    }
}
