/*
 * Builds the point-use benefit screen as Compose UI: a stack of rounded cards, each with a title,
 * an explanation and a link, plus an optional image banner. BenefitContent is the entry point. It
 * chooses which cards to show from its arguments, and each click lambda passes unchanged down to
 * the card that fires it, so the caller owns every navigation action. The usage-amount box is
 * reached only through JcbElsaTecSection, which shows it for the selected account's courtesy data.
 * The functions keep no state of their own beyond remembered interaction sources.
 */
package app.ui.pointuse

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.BannerData
import app.model.CourtesySystemData2
import app.model.CourtesyType
import app.model.formatAmount
import app.model.isHighestRank
import app.model.isUsageAmountHidden
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.LinkText
import app.ui.pointuse.shopList
import app.ui.extensions.clickableOnce
import app.ui.extensions.singleClick
import app.ui.getDimensions
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.co.jaldevik.my.R

// Amount box, replaced by the totalling comment when the data carries one.
@Composable
fun ApplyUsageAmountSection(courtesySystemData: CourtesySystemData2) {
    // The choice depends only on whether totallingComment is null. A null comment shows the
    // title-and-amount box. Any non-null string, even an empty one, shows the hatched panel with
    // that comment instead.
    when (courtesySystemData.totallingComment == null) {
        true -> {
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.usageTitleBackground),
                horizontalAlignment = Alignment.End
            ) {
                // Highest-rank accounts get a fixed string resource in place of the server title.
                // Otherwise a missing totallingUsageAmountTitle falls back to an empty string, so
                // the title row still takes its padding.
                Text(
                    text = if (courtesySystemData.isHighestRank()) {
                        stringResource(R.string.highestRankTitle)
                    } else {
                        courtesySystemData.totallingUsageAmountTitle ?: ""
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                        .testTag("apply_usage_amount_title"),
                    textAlign = TextAlign.Center,
                    style = IconSize.SIZE_12.textStyle(color = AppColors.textDefault)
                )
                // The number and the yen unit share one row. Bottom alignment together with
                // alignByBaseline on both children keeps the 36sp number and the 18sp unit on one
                // text baseline instead of aligning their boxes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.usageAmountBackground)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // When isUsageAmountHidden() is true, a plain "-" is shown in place of the
                    // formatted amount. weight(1f, fill = false) lets the number use the width
                    // left after the unit without being stretched to fill it, so the centred pair
                    // stays together.
                    AutoSizeText(
                        text = if (courtesySystemData.isUsageAmountHidden()) "-" else courtesySystemData.usageAmount.formatAmount(),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .alignByBaseline()
                            .testTag("apply_usage_amount_number"),
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = TextStyle(
                            color = AppColors.amountText,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 54.sp
                        ),
                        fontSize = 36.sp
                    )
                    // The unit sits 4dp after the number and is never weighted, so it keeps its
                    // full width however long the amount gets.
                    Text(
                        text = stringResource(R.string.yen),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .alignByBaseline()
                            .testTag("apply_usage_amount_unit"),
                        style = IconSize.SIZE_18.textStyle(color = AppColors.amountText)
                    )
                }
            }
        }
        false -> {
            // The image and the text are children of one Box, so the comment is drawn on top of
            // the hatched background. CenterEnd places the text vertically centred against the end
            // edge.
            Box(
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // FillBounds stretches the drawable to exactly the full width and 100dp, ignoring
                // its aspect ratio. This fixes the panel's height whatever the comment length.
                Image(
                    painter = painterResource(R.drawable.ic_hatching_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .testTag("totalling_comment_img"),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillBounds
                )
                // This branch runs only for a non-null comment. The elvis still has to be there
                // because the property's type is nullable.
                Text(
                    text = courtesySystemData.totallingComment ?: "",
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .testTag("totalling_comment_text"),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2.copy(color = AppColors.textDefault)
                )
            }
        }
    }
}

@Composable
fun SeltaNorSection(
    onSeltaNorClick: () -> Unit = {},
    onSeltaNorShopClick: () -> Unit = {}
) {
    // Padding comes before clip and background, so the 24dp acts as an outer margin and only the
    // inner area is rounded and filled. The bottom padding spaces this card from the next one in
    // BenefitContent.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.sectionBackground)
            .testTag("limited_original_area"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the title all the row width the icon does not use, which keeps the
            // question icon pinned to the end of the row.
            AutoSizeText(
                text = stringResource(R.string.seltaNorTitle),
                modifier = Modifier
                    .weight(1f)
                    .testTag("limited_original_title"),
                maxLines = 1,
                style = IconSize.SIZE_16.textStyle(color = AppColors.textDefault),
                fontSize = 16.sp,
                alignment = Alignment.Center
            )
            // The remembered MutableInteractionSource survives recomposition, so the ripple state
            // is not lost on redraw. ripple(bounded = false) lets the ripple spread past the small
            // icon's bounds. Taps go through clickableOnce instead of a plain clickable.
            Image(
                painter = painterResource(R.drawable.ic_question_dark),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickableOnce(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onSeltaNorClick() }
                    )
                    .testTag("limited_original_icon"),
                alignment = Alignment.BottomStart
            )
        }
        // paragraphStyle, not textStyle, is used here because the explanation can run to several
        // lines.
        Text(
            text = stringResource(R.string.seltaNorExplanation),
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                .testTag("limited_original_explanation"),
            style = IconSize.SIZE_12.paragraphStyle(color = AppColors.textDefault)
        )
        // FillWidth scales the shop image to the card's inner width and keeps its aspect ratio, so
        // its height follows the image.
        Image(
            painter = painterResource(R.drawable.img_limited_original_shops),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                .fillMaxWidth()
                .testTag("limited_original_shops_img"),
            contentScale = ContentScale.FillWidth
        )
        // The shop link calls onSeltaNorShopClick. This is separate from the question icon's
        // onSeltaNorClick, so the caller can route the two differently.
        LinkText(
            modifier = Modifier.padding(top = 16.dp, end = 20.dp, bottom = 24.dp),
            text = stringResource(R.string.seltaNorShopLink),
            iconResId = R.drawable.ic_external_link,
            onClick = { onSeltaNorShopClick() },
            style = IconSize.SIZE_14.textStyle(color = AppColors.link),
            alignment = Alignment.BottomStart,
            testTag = "limited_original_shop_link"
        )
    }
}

@Composable
fun BrireViaSection(
    onDestinationSelected: (WebDestination) -> Unit = {},
    onShopClick: () -> Unit = {},
    onTopLinkClick: () -> Unit = {}
) {
    // Unlike the other cards, this one has no bottom padding. The space below it comes from the
    // next item, such as the banner's 24dp top padding.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.sectionBackground)
            .testTag("okiDoKi_land_area"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            AutoSizeText(
                text = stringResource(R.string.brireViaTitle),
                modifier = Modifier
                    .weight(1f)
                    .testTag("okiDoKi_land_title"),
                maxLines = 1,
                style = IconSize.SIZE_16.textStyle(color = AppColors.textDefault),
                fontSize = 16.sp,
                alignment = Alignment.Center
            )
            // The question icon here calls onShopClick. onTopLinkClick is kept for the link at the
            // bottom of the card.
            Image(
                painter = painterResource(R.drawable.ic_question_dark),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickableOnce(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onShopClick() }
                    )
                    .testTag("okiDoKi_land_icon"),
                alignment = Alignment.BottomStart
            )
        }
        Text(
            text = stringResource(R.string.brireViaExplanation),
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .testTag("okiDoKi_land_explanation"),
            style = IconSize.SIZE_12.paragraphStyle(color = AppColors.textDefault)
        )
        // shopList is composed inside this Column, between the explanation and the top link. The
        // destination callback passes to it unchanged, so the WebDestination values it reports
        // reach BenefitContent's caller.
        shopList(onDestinationSelected)
        // The top padding is 8dp rather than 16dp because the explanation above the shop list
        // already ends with 16dp of vertical padding.
        LinkText(
            modifier = Modifier.padding(top = 8.dp, end = 20.dp, bottom = 24.dp),
            text = stringResource(R.string.brireViaTopLink),
            iconResId = R.drawable.ic_external_link,
            onClick = { onTopLinkClick() },
            style = IconSize.SIZE_14.textStyle(color = AppColors.link),
            alignment = Alignment.BottomStart,
            testTag = "okiDoKi_land_top_link"
        )
    }
}

/**
 * The clickable Card overload with onClick is marked experimental in Material, which is why the
 * opt-in annotation is required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PointBanner(
    bannerData: BannerData,
    onBannerClick: (String) -> Unit = {}
) {
    // singleClick keeps a quick double tap from opening the banner link twice. The link URL is
    // read when the tap happens, so it is always the value from the latest composition.
    Card(
        onClick = {
            singleClick { onBannerClick(bannerData.odlTransitionUrl) }
        },
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("point_banner_area"),
        shape = MaterialTheme.shapes.large
    ) {
        // The context is read inside the Card's content, where ImageRequest.Builder needs it to
        // build the image request.
        val context = LocalContext.current
        // The same default drawable is set as both the placeholder and the error image. The card
        // therefore shows it while loading and keeps it if bannerImageUrl fails to load.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(bannerData.bannerImageUrl)
                .placeholder(R.drawable.img_default_okidoki)
                .error(R.drawable.img_default_okidoki)
                .build(),
            contentDescription = "bannerImage",
            imageLoader = getDimensions(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Children are emitted straight into the caller's layout with no wrapper of their own, so the
 * parent decides how they stack. The cards always come in the order: member section, SeltaNor
 * card, BrireVia card, banner, bottom spacer.
 */
@Composable
fun BenefitContent(
    showSeltaNor: Boolean,
    bannerData: BannerData?,
    selectedAccountCourtesySystemData: CourtesySystemData2?,
    onBenefitClick: () -> Unit = {},
    onSeltaNorClick: () -> Unit = {},
    onSeltaNorShopClick: () -> Unit = {},
    onBannerClick: (String) -> Unit = {},
    onDestinationSelected: (WebDestination) -> Unit = {},
    onShopClick: () -> Unit = {},
    onTopLinkClick: () -> Unit = {}
) {
    // The member section appears only when account data is present and its
    // courtesySystemDisplayClass equals that one CourtesyType constant. For any other class, or
    // for null data, the card is skipped entirely.
    if (selectedAccountCourtesySystemData != null) {
        if (selectedAccountCourtesySystemData.courtesySystemDisplayClass == CourtesyType.JCB_STAR_MEMBERS) {
            JcbElsaTecSection(selectedAccountCourtesySystemData, onBenefitClick)
        }
    }
    // showSeltaNor is the only switch for this card. Its two callbacks are passed by position, in
    // the order SeltaNorSection declares them.
    if (showSeltaNor) {
        SeltaNorSection(onSeltaNorClick, onSeltaNorShopClick)
    }
    // This card has no condition, so it always appears, even when account data and banner data are
    // both null.
    BrireViaSection(onDestinationSelected, onShopClick, onTopLinkClick)
    // A null bannerData leaves out the whole banner, so there is no empty card with only the
    // default image.
    if (bannerData != null) {
        PointBanner(bannerData, onBannerClick)
    }
    // The spacer adds a fixed 92dp of blank space after the last card, whichever cards were shown
    // above it.
    Spacer(
        modifier = Modifier
            .height(92.dp)
            .testTag("point_save_area_bottom")
    )
}

@Composable
fun JcbElsaTecSection(
    courtesySystemData: CourtesySystemData2,
    onBenefitClick: () -> Unit = {}
) {
    // The border modifier comes after clip and background, so the 3dp outline is drawn over the
    // filled rounded area. It uses the same 8dp shape so that it follows the clipped corners.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.sectionBackground)
            .border(3.dp, AppColors.sectionBorder, RoundedCornerShape(8.dp))
            .testTag("jcb_star_member_area"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and the explanation get start and top padding only. Inside the horizontally
        // centred Column, a text narrower than the card is centred, with a 20dp shift from its
        // start padding.
        Text(
            text = stringResource(R.string.usageHomeElsaTecTitle),
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp)
                .testTag("jcb_star_member_title"),
            style = IconSize.SIZE_12.textStyle(color = AppColors.subtitle)
        )
        Text(
            text = stringResource(R.string.starMembersExplanation),
            modifier = Modifier
                .padding(start = 20.dp, top = 8.dp)
                .testTag("jcb_star_member_explanation"),
            style = IconSize.SIZE_16.textStyle(color = AppColors.textDefault)
        )
        // The amount box nests here and adds its own 20dp start and end padding inside this card's
        // margins. Its null totallingComment check decides whether the figure or the comment is
        // shown.
        ApplyUsageAmountSection(courtesySystemData)
        // Only the benefit link uses the arrow icon rather than the external-link icon. It calls
        // onBenefitClick, which comes down from BenefitContent.
        LinkText(
            modifier = Modifier.padding(top = 16.dp, end = 20.dp, bottom = 24.dp),
            text = stringResource(R.string.benefitConfirmation),
            iconResId = R.drawable.ic_arrow_right,
            onClick = { onBenefitClick() },
            style = IconSize.SIZE_14.textStyle(color = AppColors.link),
            alignment = Alignment.BottomStart,
            testTag = "jcb_star_member_benefit"
        )
    }
}
