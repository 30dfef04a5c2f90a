/*
 * Draws two full-screen decorative backgrounds as composables that take no content of their own.
 * The home background paints a vertical gradient and overlays two 240dp-tall images, one at the
 * top-start and one pinned to the bottom-end corner. The login background fills white inside the
 * navigation-bar padding and places a cropped image below a 140dp gap.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

@Composable

fun homeBackground(modifier: Modifier = Modifier.Companion) {
    val gradientColors = listOf(
        AppColors.periwinkle,
        AppColors.blueHighlight
    )

    // An end offset of Float.POSITIVE_INFINITY stretches the gradient to the box's bottom edge, so
    // the periwinkle-to-highlight blend always runs top to bottom over the full height.
    Box(
        modifier = modifier.fillMaxSize().background(
            Brush.Companion.linearGradient(
                colors = gradientColors,
                start = Offset(0f, 0f),
                end = Offset(0f, Float.Companion.POSITIVE_INFINITY)
            )
        )
    ) {
        // matchParentSize takes the Box's size without adding to its measurement, so the image
        // lands at the default top-start position.
        Column(
            modifier = Modifier.Companion.matchParentSize()
        ) {
            // Fit keeps the image's aspect ratio within the 240dp height, so its width follows
            // that ratio.
            Image(
                painter = painterResource(id = R.drawable.img_home_bg_top),
                contentDescription = "Home BG top",
                modifier = Modifier.Companion.height(240.dp),
                contentScale = ContentScale.Companion.Fit
            )
        }

        // Bottom image pinned to the bottom-end corner
        Column(
            modifier = Modifier.Companion.matchParentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Companion.End
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_home_bg_bottom),
                contentDescription = "Home BG bottom",
                modifier = Modifier.Companion.height(240.dp),
                contentScale = ContentScale.Companion.Fit
            )
        }
    }
}

/**
 * Reusable login background on white, padded for the navigation bars.
 */
@Composable
fun loginBackground(modifier: Modifier = Modifier.Companion) {
    // The padding comes before background, so the white fill is drawn only inside the padded area
    // and not under the navigation bar inset.
    Box(
        modifier = modifier.fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.white)
    ) {
        Column(modifier = Modifier.Companion) {
            Spacer(modifier = Modifier.Companion.height(140.dp))
            // The Column hands this image the height left after the 140dp spacer, and Crop with
            // BottomCenter keeps the image's bottom edge visible while trimming its top or sides.
            Image(
                painter = painterResource(id = R.drawable.img_login_screen_bg),
                contentDescription = "Login Screen Background",
                modifier = Modifier.Companion.fillMaxSize(),
                alignment = Alignment.Companion.BottomCenter,
                contentScale = ContentScale.Companion.Crop
            )
        }
    }
}
