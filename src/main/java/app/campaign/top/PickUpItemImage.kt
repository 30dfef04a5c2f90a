/*
 * Uses Coil to load the pick-up image URL of the campaign at itemIndex into a 174 dp square,
 * cropped to fill it. The image loader comes from getDimensions. itemIndex must be a valid index
 * into pickUpItems.
 */
package app.campaign.top

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.Campaign
import app.ui.getDimensions
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.co.jaldevik.my.R

@Composable
fun PickUpItemImage(pickUpItems: List<Campaign>, itemIndex: Int) {
    // The same no-image drawable is the placeholder while loading and the fallback on error, so a
    // missing or failing URL still shows a picture.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(pickUpItems[itemIndex].pickUpImageUrl)
            .placeholder(R.drawable.image_no_image_pickup)
            .error(R.drawable.image_no_image_pickup)
            .build(),
        contentDescription = "pickUpImage",
        modifier = Modifier.size(174.dp),
        imageLoader = getDimensions(),
        contentScale = ContentScale.Crop
    )
}
