/*
 * Renders a point card that flips around its vertical axis between two faces. The first face is
 * built with the warning text, and the second is built with isExpanded set to false. A remembered
 * FlipSide holds the target angle, and animateFloatAsState eases the rotation toward it over 800
 * ms. The face is chosen from the animated angle rather than from the side, so the swap happens
 * halfway through the turn. A tap on either face toggles the side and then calls sendAA.
 */
package app.ui.pointuse

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import app.model.PointInquiryData
import app.theme2.AppColors
import app.ui.ScaffoldWithHeader
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun FlipCard(inquiry: PointInquiryData, modifier: Modifier = Modifier, fontScale: Float = 1.0f, warningText: String? = null,
    sendAA: ()->Unit) {
    // Starts on Front, whose angle is 180, so the first frame already shows the face with the
    // warning text.
    var side by remember { mutableStateOf(FlipSide.Front) }
    val animatedAngle by animateFloatAsState(
        targetValue = side.angle,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
    )

    ScaffoldWithHeader(
        cornerRadius = 22,
        backgroundColor = AppColors.cardBackground,
        contentColor = AppColors.cardContent,
        fontScale = fontScale
    ) {
        Column(
            modifier = modifier
                .graphicsLayer {
                    rotationY = animatedAngle
                    // Multiplying by density keeps the perspective depth consistent across screen
                    // densities.
                    cameraDistance = 12f * density
                }
                .testTag("flip_point_area")
        ) {
            // Past the half turn the front face shows; it is turned back by 180 degrees so it is not mirrored
            if (animatedAngle > 90f) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .graphicsLayer { rotationY = 180f }
                ) {
                    PointCard(inquiry, warningText, true) {
                        // Toggling moves the target, for example from 180 to 0, and the animation
                        // continues from whatever angle is current.
                        side = side.opposite()
                        sendAA()
                    }
                }
            } else {
                Box(
                    Modifier
                        .fillMaxWidth()
                ) {
                    PointCard(inquiry, isExpanded = false) {
                        side = side.opposite()
                        sendAA()
                    }
                }
            }
        }
    }
}
