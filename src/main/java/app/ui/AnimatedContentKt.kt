/*
 * Shows an icon view, built by IconViewFactory from the current context, inside a full-width
 * coloured column that fades it in and out as visible changes. The caller drives visibility; this
 * function keeps no state of its own.
 */
package app.ui

import jp.co.jaldevik.my.R
import app.theme2.AppColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AnimatedDrawerContent(
    visible: Boolean,
    animationDurationMillis: Int = integerResource(R.integer.default_animation_duration_millis),
    backgroundColor: Color = AppColors.drawerBackground,
) {
    val context = getContext() // Obtain the context from the Compose context

    // The background sits on the column, outside AnimatedVisibility, so the colour stays while the
    // icon fades.
    val animatedModifier = Modifier
        .fillMaxWidth()
        .background(color = backgroundColor) // Set the background color here

    Column(
        modifier = animatedModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the exit gets the custom duration and linear easing; the enter fade keeps fadeIn's
        // own default spec, so animationDurationMillis changes how long hiding takes but not
        // showing.
        AnimatedVisibility(visible,enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(durationMillis = animationDurationMillis, easing = LinearEasing))) {
            // AnimatedVisibility removes its content once the exit finishes, so the factory runs
            // again and builds a fresh view on each later fade-in.
            AndroidView(factory = IconViewFactory(context))
        }
    }
}
