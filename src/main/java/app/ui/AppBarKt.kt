/*
 * Draws a fixed-layout top app bar: a gradient backdrop holding one row with a back-icon slot, a
 * centered single-line title and a close-icon slot. Each icon slot is a fixed 24dp box that is
 * laid out even when its icon is hidden, so the title keeps the same centered position whether or
 * not buttons show. Clicks go through clickableOnce to the caller's callbacks, which default to
 * no-op objects.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.ui.extensions.clickableOnce

/**
 * By default only the close button shows, and both click callbacks do nothing until the caller
 * passes its own handlers.
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = Color.White,
    gradientColors: List<Color> = listOf(AppColors.GradientStart, AppColors.GradientEnd),
    gradientAngle: Float = 90f,
    showBackButton: Boolean = false,
    showCloseButton: Boolean = true,
    backIconTint: Color = Color.White,
    onBackClick: () -> Unit = EmptyCallback,
    closeIconTint: Color = Color.White,
    onCloseClick: () -> Unit = EmptyCallbackAlt
) {
    // The bar's height in dp is taken from gradientAngle, so the default 90f gives a 90.dp bar and
    // changing the angle also changes the height.
    Box(
        modifier
            .fillMaxWidth()
            .height(gradientAngle.dp)
    ) {
        GradientBackground(angle = gradientAngle, colors = gradientColors) {
            // The 55dp top padding places the icons and title toward the lower part of the bar
            // rather than centered in it.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 55.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This slot is always laid out, so hiding the back icon leaves an empty 24dp space
                // that balances the close slot on the other side.
                Box(Modifier.size(24.dp)) {
                    if (showBackButton) {
                        // The interaction source is remembered only while showBackButton is true;
                        // turning the flag off drops it, and a new one is made when the icon
                        // returns.
                        Image(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = "back",
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.Center)
                                .testTag("Back")
                                .clickableOnce(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false),
                                    enabled = true,
                                    onClick = { onBackClick() }
                                ),
                            colorFilter = ColorFilter.tint(backIconTint)
                        )
                    }
                }
                // weight(1.0F) gives the title all width left after the two 24dp slots, less 12dp
                // of padding on each side.
                Box(
                    Modifier
                        .padding(12.dp, 0.dp)
                        .weight(1.0F),
                    contentAlignment = Alignment.Center
                ) {
                    // The title is held to one line at a requested 16sp, and its test tag lets UI
                    // tests find it.
                    AutoSizeText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("common_app_bar_title"),
                        text = title,
                        color = titleColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        fontSize = 16.sp
                    )
                }
                // Mirrors the back slot, but the icon is aligned to CenterEnd so it sits against
                // the row's right inner edge.
                Box(Modifier.size(24.dp)) {
                    if (showCloseButton) {
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "close",
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterEnd)
                                .testTag("Close")
                                .clickableOnce(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false),
                                    enabled = true,
                                    onClick = { onCloseClick() }
                                ),
                            colorFilter = ColorFilter.tint(closeIconTint)
                        )
                    }
                }
            }
        }
    }
}
