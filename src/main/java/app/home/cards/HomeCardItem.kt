/*
 * Shows the logged-in card in a centred column: the card image, the card name, and a link to
 * switch cards. The image is loaded through Coil, and the default card drawable covers every
 * missing or failed case. Only the image tap depends on enabled and on a card being present. The
 * switch link always reacts.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.LoginCardData
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import app.ui.getDimensions
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.co.jaldevik.my.R

/**
 * The logged-in card at the top of a home screen: its image and name, and the link to switch to
 * another card. When [enabled], tapping the image hands the card to [onCardClick] (card info).
 */
@Composable
fun HomeCardItem(
    enabled: Boolean,
    card: LoginCardData?,
    onCardClick: (LoginCardData) -> Unit,
    onOtherCardClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .testTag("home_card_item"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A card with no image URL, a load in progress and a failed load all show the default card.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(card?.cardImageUrl ?: R.drawable.img_default_card)
            .placeholder(R.drawable.img_default_card)
            .error(R.drawable.img_default_card)
            .build()
        // The image is tappable only when enabled and a card exists, so with no card it stays
        // inert even if enabled is true. The let only hands a non-null card to onCardClick.
        Image(
            painter = rememberAsyncImagePainter(request, getDimensions()),
            contentDescription = "card",
            modifier = Modifier
                .size(240.dp, 151.dp)
                .clip(RoundedCornerShape(8.dp))
                .testTag("home_card_image")
                .clickableOnce(enabled = enabled && card != null) { card?.let(onCardClick) },
        )
        // A null card or null name shows an empty string, so the text line still keeps its space
        // below the image.
        Text(
            text = card?.kanjiCardName.orEmpty(),
            modifier = Modifier.padding(top = 8.dp).testTag("home_card_name"),
            color = AppColors.textPrimary,
            style = IconSize.SIZE_14.textStyle(),
        )
        // The switch link ignores enabled and card, so it works even before any card is loaded.
        Text(
            text = stringResource(R.string.homeCardSwitchLabel),
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("home_card_switch")
                .clickableOnce(onClick = onOtherCardClick),
            color = AppColors.deepBlue,
            style = IconSize.SIZE_12.textStyle(),
        )
    }
}
