/*
 * Lays out a fixed list of partner shops as a two-column grid of tappable cards, each showing a
 * logo above a one-line label with an arrow. shopList walks shopItems in pairs and computes one
 * card width from the screen width. It passes each pair to shopItem with mirrored paddings, so the
 * outer edges get 20dp and the inner gap 8dp. Tapping a card hands its WebDestination to the
 * onSelected callback that shopList receives and forwards unchanged.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.auth.state.WebDestination
import app.auth.state.WebDestination.OdlShop1693Relay
import app.auth.state.WebDestination.OdlShop1883Relay
import app.auth.state.WebDestination.OdlShop5Relay
import app.auth.state.WebDestination.OdlShop768Relay
import app.auth.state.WebDestination.OdlShop791Relay
import app.auth.state.WebDestination.OdlShop906Relay
import app.auth.state.WebDestination.OdlShop91Relay
import app.auth.state.WebDestination.OdlShop975Relay
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.DividerLine
import com.google.accompanist.flowlayout.FlowRow
import jp.co.jaldevik.my.R

/**
 * Order here is display order, filling each row left then right. The count must stay even, because
 * shopList reads both elements of every pair directly.
 */
val shopItems = listOf(
    BrireViaShopItem(OdlShop768Relay, R.string.brireViaShopAmazon, R.drawable.img_amazon),
    BrireViaShopItem(OdlShop906Relay, R.string.brireViaShopRaKuTen, R.drawable.img_rakuten),
    BrireViaShopItem(OdlShop91Relay, R.string.brireViaShopYahoo, R.drawable.img_yahoo),
    BrireViaShopItem(OdlShop975Relay, R.string.brireViaShopJaLan, R.drawable.img_jalan),
    BrireViaShopItem(OdlShop791Relay, R.string.brireViaShopIKyu, R.drawable.img_ikyu),
    BrireViaShopItem(OdlShop5Relay, R.string.brireViaShopJoshin, R.drawable.img_joshin),
    BrireViaShopItem(
        OdlShop1693Relay,
        R.string.brireViaShopSaToFuRu,
        R.drawable.img_satofuru
    ),
    BrireViaShopItem(
        OdlShop1883Relay,
        R.string.brireViaShopFuRuSaTo,
        R.drawable.img_furusato
    ),
)

@Composable
fun shopList(
    onSelected: (WebDestination) -> Unit = {},
) {
    val spacing = 8.dp
    val horizontalPadding = 20.dp
    // Screen width minus the single gap between the two columns
    val availableWidth = LocalConfiguration.current.screenWidthDp.dp - 1 * spacing
    // Both side margins are removed and the rest is split in two. For a 360dp screen, (352 - 40) /
    // 2 gives 156dp per card, and the two cards take 312dp, so a pair fits on one line.
    val itemWidth = (availableWidth - horizontalPadding * 2) / 2
    FlowRow(Modifier.fillMaxWidth().wrapContentHeight()) {
        // Each pair is one visual row. The left card takes the outer 20dp on its start, the right
        // card on its end, and they share the 8dp gap as 4dp each.
        shopItems.chunked(2).forEach { chunkedItems ->
            val halfSpacing = spacing / 2
            shopItem(
                width = itemWidth,
                startPadding = horizontalPadding,
                endPadding = halfSpacing,
                brireViaShopItem = chunkedItems[0],
                onSelected = onSelected,
            )
            shopItem(
                width = itemWidth,
                startPadding = halfSpacing,
                endPadding = horizontalPadding,
                brireViaShopItem = chunkedItems[1],
                onSelected = onSelected,
            )
            // A full-width spacer cannot share a line, so FlowRow wraps after it; it also adds the
            // 8dp vertical gap between rows.
            Spacer(Modifier.fillMaxWidth().height(spacing))
        }
    }
}

@Composable
fun shopItem(
    width: Dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    brireViaShopItem: BrireViaShopItem,
    onSelected: (WebDestination) -> Unit = {},
) {
    // Modifier order matters here. Width comes first, so the paddings are carved out of it: 156dp
    // minus 20dp and 4dp leaves a 132dp card. Padding before clip, background, border and the
    // click handler keeps the margins outside the rounded ivory card and outside its tap area.
    Column(
        modifier = Modifier
            .width(width)
            .padding(start = startPadding, end = endPadding)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.ivory)
            .border(1.dp, AppColors.border, RoundedCornerShape(8.dp))
            .clickableOnce { onSelected(brireViaShopItem.shopUrl) }
            .testTag("okiDoKi_land_shop_item"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo is inset 12dp on every side and spans the card's inner width, with FillHeight
        // scaling it to the height it gets.
        Image(
            painter = painterResource(brireViaShopItem.iconId),
            contentDescription = "brireViaShopImage",
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight
        )
        DividerLine()
        Box(
            modifier = Modifier
                .background(AppColors.labelBackground)
                .padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the label all the row width the arrow leaves, and maxLines = 1
                // keeps it on a single line, with a 9sp floor passed to AutoSizeText.
                AutoSizeText(
                    text = stringResource(brireViaShopItem.labelId),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = IconSize.SIZE_10.toTextStyle(color = AppColors.text),
                    minFontSize = 9.sp,
                    shrinkRatio = 0.95f,
                    alignment = Alignment.CenterStart,
                )
                // A null description marks the arrow as decorative, so accessibility services skip
                // it.
                Image(
                    painter = painterResource(R.drawable.ic_drop_right),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    alignment = Alignment.CenterEnd,
                )
            }
        }
    }
}
