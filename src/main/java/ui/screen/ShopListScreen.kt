/*
 * Card that presents the shop-usage section: a title, a logo image, a description and a link that
 * opens the shop list. It holds no state of its own; the only interaction is the link, which
 * forwards to the caller's callback. The testTag values let UI tests find the title, description
 * and link.
 */
package ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AreaTitle
import app.ui.LinkText
import jp.co.jaldevik.my.R

/**
 * Renders, top to bottom: the title, a 48 dp gap, and the logo at full width with 16 dp side
 * insets, scaled by FillHeight. Next come the description, 44 dp below the logo, and a
 * right-aligned link with an external-link icon. Tapping the link invokes onShopListButtonClick.
 */
@Composable
fun ShopListScreen(
    onShopListButtonClick: () -> Unit
) {
    // Background comes before padding, so the 20 dp and 24 dp insets sit inside the card.
    // RoundedCornerShape(8) with an Int is a percentage, so corners round to 8 percent of the
    // shorter side: 16 px on a 200 px tall card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(8))
            .padding(horizontal = 20.dp, vertical = 24.dp)
    ) {
        //タイトル
        AreaTitle(
            Modifier.testTag("my_jcb_pay_available_stores_title"),
            stringResource(R.string.myjcbUsageShopTitle),
            IconSize.SIZE_16,
            startPadding = 3.dp,
            topPadding = 3.dp
        )
        //上下の余白
        Spacer(modifier = Modifier.height(48.dp))
        //ロゴ
        Image(
            painter = painterResource(R.drawable.img_logos_dorlerix_smartcode),
            contentDescription = "logos_dorleRix_SmartCode",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentScale = ContentScale.FillHeight
        )
        //本文
        Text(
            text = stringResource(R.string.myjcbUsageShopMes),
            modifier = Modifier
                .padding(top = 44.dp)
                .testTag("my_jcb_pay_available_stores_description"),
            style = IconSize.SIZE_14.textStyle()
        )

        //対象店舗一覧を表示するボタン
        LinkText(
            text = stringResource(R.string.myjcbUsageShopMesButton),
            iconRes = R.drawable.ic_external_link,
            onClick = { onShopListButtonClick() },
            contentPadding = PaddingValues(top = 20.dp, end = 4.dp),
            contentAlignment = Alignment.CenterEnd,
            testTag = "my_jcb_pay_search_stores"
        )
    }
}
