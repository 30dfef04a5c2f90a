/*
 * Provides a loading overlay in two looks. LoadingScreen picks either a plain variant on opaque
 * white or a faded variant on translucent black. Both render through LoadingScreenContent, which
 * fades in and shows AnimatedDrawerContent while isLoading is true.
 */
package loadingview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import app.theme2.AppColors
import app.ui.AnimatedDrawerContent
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

@Composable
fun LoadingScreen(
    isLoading: Boolean = false,
    hasFadeOut: Boolean = false,
    durationMillis: Int = integerResource(id = R.integer.default_animation_duration_millis)
) {
    // hasFadeOut only selects the background color, and the exit animation is the same in both
    // branches.
    if (hasFadeOut) {
        LoadingScreenFaded(
            isLoading = isLoading,
            durationMillis = durationMillis
        )
    } else {
        LoadingScreenContent(
            isLoading = isLoading,
            durationMillis = durationMillis
        )
    }
}

@Composable
fun LoadingScreenContent(
    isLoading: Boolean = false,
    durationMillis: Int = integerResource(id = R.integer.default_animation_duration_millis),
    backgroundColor: Color = AppColors.white
) {
    // The exit tween passes durationMillis as both duration and delay. The overlay waits that long
    // and then fades linearly over the same time, so with 300 it is gone 600 ms after isLoading
    // becomes false.
    AnimatedVisibility(
        visible = isLoading,
        modifier = Modifier
            .clickableOnce(
                onClick = { /* dismiss click events */ }
            )
            .testTag("loading_screen"),
        enter = fadeIn(),
        exit = fadeOut(tween(durationMillis, durationMillis, LinearEasing))
    ) {
        AnimatedDrawerContent(
            visible = isLoading,
            animationDurationMillis = durationMillis,
            backgroundColor = backgroundColor
        )
    }
}

@Composable
fun LoadingScreenFaded(
    isLoading: Boolean = false,
    durationMillis: Int = integerResource(id = R.integer.default_animation_duration_millis)
) {
    // Black at 40% alpha dims the content behind the overlay instead of hiding it as the white
    // default does.
    val backgroundColor = Color
        .Black
        .copy(alpha = 0.4F)

    LoadingScreenContent(
        isLoading = isLoading,
        backgroundColor = backgroundColor,
        durationMillis = durationMillis
    )
}
