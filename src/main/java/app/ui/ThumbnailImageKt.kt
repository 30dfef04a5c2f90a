/*
 * Shows a remote thumbnail as a fixed 62 dp square with rounded corners. A Coil request is built
 * from the URL with one drawable for both placeholder and error. It is painted through the loader
 * returned by getDimensions and drawn inside a Surface clipped to 8 dp corners.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.co.jaldevik.my.R
import app.ui.getDimensions

@Composable
fun ThumbnailImage(
    thumbnailUrl: String,
    testTag: String = ""
) {
    val context = LocalContext.current
    // Loading and failure show the same image, so the two cannot be told apart on screen.
    val request = ImageRequest.Builder(context = context)
        .data(thumbnailUrl)
        .placeholder(R.drawable.image_no_image_thumbnail)
        .error(R.drawable.image_no_image_thumbnail)
        .build()

    // Uses the shared loader from getDimensions instead of a default one.
    val painter = rememberAsyncImagePainter(
        model = request,
        imageLoader = getDimensions()
    )

    // The clip is on the Surface, so it also rounds the image's corners.
    Surface(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(8.dp))
    ) {
        // The content description is a fixed string, the same for every thumbnail.
        Image(
            modifier = Modifier
                .size(62.dp, 62.dp)
                .testTag(tag = testTag),
            painter = painter,
            contentDescription = "thumbnail_image"
        )
    }
}
