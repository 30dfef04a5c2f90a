/*
 * Builds the Compose UI for the point-use area: a centred row of three round menu buttons, an
 * optional recommendation card, an optional ANA service card and a fixed bottom spacer.
 * PointUseArea is the entry point. It decides which sections appear and hands its callbacks down,
 * so a tap reaches the caller as a WebDestination through onWebUrlClick, as a URL and flag through
 * onRecommendClick, or through onPointAllClick. The sections are emitted without a wrapping
 * container, so the caller's layout arranges them. No state is held here; everything comes from
 * the parameters.
 */
package app.ui.pointuse

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.RecommendList2
import app.model.SingleFlag
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemCell
import app.ui.StatusIndicator
import app.ui.ThumbnailImage
import app.ui.extensions.clickableOnce
import app.ui.renderLinkClass
import jp.co.jaldevik.my.R

/**
 * ANAサービスのウィジェット
 *
 * @param onWebUrlClick Web遷移先を受け取るクリック処理
 */
@Composable
fun AnaServiceSection(onWebUrlClick: (WebDestination) -> Unit) {
    // Padding comes before background, so the 24dp on start, top and end stays a transparent outer
    // margin. The white rounded card is drawn only inside that margin.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag("ana_service"),
    ) {
        Text(
            stringResource(R.string.anaService),
            style = IconSize.SIZE_16.bold(color = AppColors.text),
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 16.dp)
                .testTag("ana_service_title"),
        )

        StatusIndicator()

        // The clip rounds only the bottom corners to match the 8dp card corners. The tap always
        // sends WebDestination.ANA_SERVICE.
        ItemCell(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .background(AppColors.white),
            itemContent = CommonShapeListItemContent(
                title = stringResource(R.string.anaServiceExplanation),
                startIcon = R.drawable.ic_ana_service,
                endIcon = R.drawable.ic_arrow_right,
                onClick = { onWebUrlClick(WebDestination.ANA_SERVICE) },
                testTag = "ana_service_explanation"
            )
        )
    }
}

/**
 * ポイントを使うメニュー項目
 *
 * @param iconId Painter, アイコン
 * @param text String
 * @param textColor Color, 丸アイコン部分の背景のColor
 * @param iconColor Color, 丸アイコン部分の枠線のColor
 * @param onClick UnitAction
 * @param testTag String, UIテストのタグ
 */
@Composable
fun PointUseItemButton(
    iconId: Painter,
    text: String,
    textColor: Color,
    iconColor: Color,
    onClick: () -> Unit = NoOpAction,
    testTag: String = "",
) {
    // The fixed 64dp width keeps the label under the circle. With fillMaxWidth and centred
    // alignment, longer text wraps within that width instead of widening the button.
    Column(Modifier.width(64.dp)) {
        // Clip comes before clickableOnce, so the touch area and any press effect stay
        // inside the circle rather than the 64dp square.
        Box(
            modifier = Modifier
                .size(64.dp, 64.dp)
                .clip(RoundedCornerShape(64.dp))
                .clickableOnce(onClick = onClick)
                .border(1.dp, iconColor, RoundedCornerShape(64.dp))
                .background(textColor)
                .testTag(testTag),
            contentAlignment = Alignment.Center
        ) {
            // Child tags are derived from testTag: point_use_point_all gives
            // point_use_point_all_img and point_use_point_all_text. With the default empty tag
            // they become _img and _text.
            Image(iconId, iconId.toString(), modifier = Modifier
                .size(24.dp, 24.dp)
                .testTag("${testTag}_img"))
        }
        Text(
            text,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .testTag("${testTag}_text"),
            style = IconSize.SIZE_11.bold(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * ポイント交換リストのエリア
 *
 * @param recommendList List<RecommendList2>
 * @param showAnaService Boolean
 */
@Composable
fun PointUseArea(
    recommendList: List<RecommendList2>,
    showAnaService: Boolean,
    onWebUrlClick: (WebDestination) -> Unit,
    onRecommendClick: RecommendClickAction = NoOpRecommendClickAction,
    onPointAllClick: UnitAction
) {
    // Equal weights on the two outer spacers split the leftover width evenly and centre the
    // buttons. Three 64dp buttons plus two 32dp gaps take 256dp, so in a 360dp row each side
    // spacer gets 52dp.
    Row( modifier = Modifier.testTag("point_use_area") ) {
        // menu
        Spacer(Modifier.weight(1f))
        PointUseItemButton(iconId = painterResource(id = R.drawable.ic_point_list), text = stringResource(id = R.string.listSelection),
            textColor = AppColors.white, iconColor = AppColors.white,
            onClick = { onWebUrlClick(WebDestination.POINT_LIST) },
            testTag = "point_use_list_selection")
        Spacer(Modifier.width(32.dp))
        PointUseItemButton(iconId = painterResource(id = R.drawable.ic_point_digital_gift), text = stringResource(id = R.string.exchangeDigitalGift),
            textColor = AppColors.white, iconColor = AppColors.white,
            onClick = { onWebUrlClick(WebDestination.DIGITAL_GIFT) },
            testTag = "point_use_digital_gift")
        Spacer(Modifier.width(32.dp))
        // Unlike the other two buttons, this one uses a rose fill with a royal blue border. It
        // calls onPointAllClick directly rather than passing a WebDestination.
        PointUseItemButton(iconId = painterResource(id = R.drawable.ic_point_all), text = stringResource(id = R.string.pointAll),
            textColor = AppColors.rose, iconColor = AppColors.royalBlue,
            onClick = onPointAllClick,
            testTag = "point_use_point_all")
        Spacer(Modifier.weight(1f))
    }
    // recommend
    if (recommendList.isNotEmpty()) {
        RecommendList(recommendList, onRecommendClick)
    }
    // anaService
    if (showAnaService) {
        AnaServiceSection(onWebUrlClick)
    }
    // Always emitted last, after whichever optional sections were shown, reserving 92dp at the
    // bottom.
    Spacer(Modifier
        .height(92.dp)
        .testTag("point_use_area_bottom"))
}

/**
 * ポイントを使うのおすすめエリア
 *
 * @param recommendList List<RecommendList2>
 * @param onRecommendClick RecommendClickAction
 */
@Composable
fun RecommendList(recommendList: List<RecommendList2>, onRecommendClick: (String, Boolean) -> Unit = NoOpRecommendClickAction) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag("point_use_recommend")
    ) {
        Text(
            stringResource(id = R.string.recommendPointExchange),
            style = IconSize.SIZE_16.bold(color = AppColors.text),
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 16.dp)
                .testTag("point_use_recommend_text"),
        )
        // One StatusIndicator comes before each item. Three items give three indicators: one
        // between the title and the first item, and one between each pair of items, with none
        // after the last.
        recommendList.forEach { item ->
            StatusIndicator()

            // The whole row is the tap target. The Boolean is true only when linkClass equals
            // SingleFlagOn; any other value gives false.
            Row(
                modifier = Modifier
                    .clickableOnce(onClick = { onRecommendClick(item.linkUrl, item.linkClass == SingleFlag.SingleFlagOn) })
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                    .testTag("point_use_recommend_item"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the thumbnail and title the width left after renderLinkClass is
                // measured, which keeps that marker at the end of the row.
                Row(modifier = Modifier.weight(1f)) {
                    ThumbnailImage(item.thumbnailImageUrl, "point_use_recommend_item_img")
                    Text(
                        item.title,
                        style = IconSize.SIZE_12.regular(color = AppColors.text),
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp)
                            .testTag("point_use_recommend_item_title")
                    )
                }
                renderLinkClass(item.linkClass)
            }
        }
    }
}

/**
 * Receives an item's link URL and whether its link class is SingleFlagOn.
 */
typealias RecommendClickAction = (String, Boolean) -> Unit

/**
 * A callback with no arguments, used for plain taps such as onPointAllClick.
 */
typealias UnitAction = () -> Unit
