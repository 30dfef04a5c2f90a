/*
 * Draws the card summary as a full-width centered column, with the card image above the card's
 * kanji name. The image is loaded asynchronously from the card's image URL, and the name is drawn
 * as one line of auto-sized white text. A null cardData is accepted and gives the default card
 * image with an empty name.
 */
package app.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.LoginCardData
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.extensions.drawColoredShadow
import app.ui.getDimensions
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.co.jaldevik.my.R

@Composable
fun renderCardItem(cardData: LoginCardData? = null) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // The request is rebuilt from the current context on each recomposition. Using the
            // same default drawable for both placeholder and error means the frame shows a card
            // picture while loading and after a failed load.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(cardData?.cardImageUrl)
                .placeholder(R.drawable.img_default_card)
                .error(R.drawable.img_default_card)
                .build()
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageRequest,
                    imageLoader = getDimensions()
                ),
                contentDescription = "card",
                modifier = Modifier
                    .testTag("card_image")
                    .size(width = 142.dp, height = 92.dp)
                    .background(AppColors.cardImageBackground)
                    .drawColoredShadow()
            )
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // The null check turns a missing name into an empty string, because interpolating null
        // would print the text "null". The 44 dp side padding narrows the width that the one-line
        // name must fit in.
        AutoSizeText(
            text = if (cardData?.kanjiCardName != null) {
                "${cardData?.kanjiCardName}"
            } else {
                ""
            },
            modifier = Modifier
                .testTag("card_name")
                .fillMaxWidth()
                .padding(horizontal = 44.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = IconSize.createWithSize(
                IconSize.SIZE_14,
                color = AppColors.white
            ),
            fontSize = 14.sp,
            shrinkRatio = 0.95f
        )
    }
}
