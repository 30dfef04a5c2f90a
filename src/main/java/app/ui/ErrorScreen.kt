/*
 * Shows a full-width white error panel with a centred background image above a fixed 140dp gap. It
 * reports an analytics state the first time the panel is composed while visible. Showing is
 * instant. Hiding fades out after a delay of animationDuration milliseconds, which defaults to an
 * integer resource.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import app.model.ServiceOption
import app.theme2.AppColors
import app.ui.VerticalSpacer
import app.ui.extensions.clickableWithoutRipple
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier.navigationBarsPadding(),
    visible: Boolean = true,
    animationDuration: Int = integerResource(id = R.integer.default_animation_duration_millis)
) {
    // The activity may be null; the safe call below then skips tracking.
    val activity = getActivity()

    // Starts false and becomes true after the first composition in which visible is true. Because
    // it is remembered, tracking happens once for each time this composable enters composition.
    var isFirstRender by remember { mutableStateOf(false) }

    // SideEffect runs after every successful composition, so this flag check is what keeps the
    // event from repeating. If the screen is first composed hidden, tracking waits until visible
    // turns true.
    SideEffect {
        if (visible && !isFirstRender) {
            isFirstRender = true
            activity?.trackAnalyticsState(ServiceOption.ServiceCode364)
        }
    }

    // Entry has no transition. The exit fade starts only after animationDuration, so with 300 the
    // panel stays fully shown for 300 ms and then fades over tween's default length.
    AnimatedVisibility(
        visible = visible,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(delayMillis = animationDuration))
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(AppColors.white)
                .clickableWithoutRipple(false, onClick = {})
                .testTag("common_error_screen")
        ) {
            Column(
                modifier = Modifier
            ) {
                // weight(1f) gives the image all the height left after the 140dp spacer, and Fit
                // scales it without changing its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.img_error_screen_bg),
                    contentDescription = "Error Screen Background",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )

                VerticalSpacer(Modifier, 140.dp)
            }
        }
    }
}
