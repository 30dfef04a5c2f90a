/*
 * Shows a full-screen dimmed overlay with a centered card that fades in after a configured delay.
 * GooglePayOverlayScreen owns the visibility flag and the finish logic, and passes plain callbacks
 * down to OverlayVisibility and OverlayBody. The close button, the back gesture and the card's
 * button all end the host activity, through the shared finish lambda. Only the card's button first
 * opens another screen, and it then finishes after the same delay used for the fade-in.
 */
package zenmelor

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.startActivityWithFade
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import androidx.compose.material.TextButton
import app.ui.getActivity
import googlepay.overlay.GooglePayOverlayLocals.LocalGooglePayOverlayViewModelFactory
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OverlayVisibility(
    visible: Boolean = false,
    onDetailTap: () -> Unit,
    onCloseTap: () -> Unit
) {
    // The scrim covers the whole screen at 60% alpha. The fade-in length comes from a resource,
    // while the fade-out uses the default spec.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.overlayBackground.copy(alpha = 0.6f))
            .testTag("GooglePay overlay"),
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = integerResource(R.integer.default_medium_animation_duration_millis)
            )
        ),
        exit = fadeOut()
    ) {
        ConstraintLayout {
            val (body, closeButton) = createRefs()
            OverlayBody(
                modifier = Modifier.constrainAs(body) {
                    centerTo(parent)
                },
                onDetailTap = onDetailTap
            )
            // The close button is pinned to the card's top and end edges, so it sits over the
            // card's top-right corner rather than the screen corner.
            IconButton(
                onClick = onCloseTap,
                modifier = Modifier.constrainAs(closeButton) {
                    top.linkTo(body.top)
                    end.linkTo(body.end)
                }
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

@Composable
fun GooglePayOverlayScreen() {
    // The activity may be null. Then finish does nothing, and the button handler skips both the
    // navigation and the delayed finish.
    val baseActivity = getActivity()

    val viewModel = LocalGooglePayOverlayViewModelFactory.current()

    val state = viewModel.state.collectAsState().value

    val scope = rememberCoroutineScope()

    // This single delay sets both when the overlay first appears and how long to wait before
    // finishing after the button tap.
    val durationMillis = integerResource(R.integer.default_long_animation_delay_millis).toLong()
    var overlayVisible by remember { mutableStateOf(false) }

    // The Unit key runs this effect once, when the screen enters composition. Because the flag
    // starts false, AnimatedVisibility sees a false-to-true change and plays its enter fade.
    LaunchedEffect(Unit) {
        delay(durationMillis)
        overlayVisible = true
    }

    // Finishing returns the request code of the overlay-to-home transition and suppresses the exit
    // animation.
    val finish: () -> Unit = {
        baseActivity?.finishActivityWithResultNoAnim(
            ScreenTransition.FROM_OVERLAY_TO_HOME_A.requestCode
        )
    }

    val onDetailTap: () -> Unit = {
        if (baseActivity != null) {
            baseActivity.startActivityWithFade(baseActivity.navigation.googlePayIntent())
            // The new screen is started first and this activity finishes durationMillis later, so
            // the fade-in has time to play before the overlay disappears. The scope is cancelled
            // if this composable leaves composition, and the delayed finish is then dropped.
            scope.launch(block = DelayedCallback(durationMillis, finish))
        }
    }

    OverlayVisibility(
        visible = overlayVisible,
        onDetailTap = onDetailTap,
        onCloseTap = {
            finish()
        }
    )
    // System back is intercepted so it finishes the same way as the close button, returning the
    // same result code.
    BackHandler {
        finish()
    }
}

@Composable
fun OverlayBody(
    modifier: Modifier = Modifier,
    onDetailTap: () -> Unit,
) {

    // The clip comes before the background, so the card color is drawn with rounded corners. The
    // padding is applied inside that shape.
    Column(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .padding(horizontal = 28.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(id = R.string.overlayTitle),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_20.bold()
        )
        Spacer(androidx.compose.ui.Modifier.height(16.dp))
        Text(
            stringResource(id = R.string.overlayText),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.regular()
        )
        Spacer(androidx.compose.ui.Modifier.height(16.dp))
        Image(
            painter = painterResource(id = R.drawable.img_logos_quicpay_googlepay),
            contentDescription = "logos"
        )
        Spacer(androidx.compose.ui.Modifier.height(40.dp))
        // The button spans the card's full content width and runs the caller's tap handler.
        TextButton(
            onClick = onDetailTap,
            modifier = Modifier.fillMaxWidth(),
            shape = Insets2.buttonShape
        ) {
            Text(stringResource(id = R.string.overlayButton))
        }
    }
}
