/*
 * Draws the img_jcb_neutral drawable inside a Box that takes the caller's modifier, with both the
 * box content and the image aligned to the top start corner.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import jp.co.jaldevik.my.R

@Composable
internal fun JcbImage(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the box width, and Fit scaling keeps its aspect ratio. Its height
        // therefore follows from that width.
        Image(
            painter = painterResource(R.drawable.img_jcb_neutral),
            contentDescription = "jcb image",
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Fit
        )
    }
}
