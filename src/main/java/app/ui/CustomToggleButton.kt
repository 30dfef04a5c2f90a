/*
 * Draws a pill-shaped on/off switch on a Canvas and reports taps, but never changes its own state.
 * The track color and label follow checked, and a white thumb slides between two x positions
 * through an animated float. A tap passes the negated checked value to onCheckedChange, and the
 * thumb moves only after the caller writes checked. When disabled is true, a translucent white Box
 * the size of the switch is composed after the Canvas, and ToggleButtonLayout's Box stacks it over
 * the switch.
 */
package app.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.ui.extensions.clickableOnce
import app.ui.extensions.throttledClick

@Composable
fun CustomToggleButton(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean> = remember { mutableStateOf(false) },
    disabled: MutableState<Boolean> = remember { mutableStateOf(false) },
    onCheckedChange: (Boolean) -> Unit = {},
) {
    val toggleWidth = 56.dp
    val toggleHeight = 28.dp
    val toggleOnText = stringResource(R.string.toggleButtonOn)
    val toggleOffText = stringResource(R.string.toggleButtonOff)
    // The thumb radius; the thumb centers below keep the thumb 2 dp from either end of the track.
    val padding = 12.dp // 원의 반지름
    // Checked gives 56 − 12 − 2 = 42 dp, so the thumb spans 30–54 dp; unchecked gives 12 + 2 = 14
    // dp, so it spans 2–26 dp. Both values are pixels for the current density.
    val offset = if (checked.value) {
        with(LocalDensity.current) { (toggleWidth - padding).toPx() - 2.dp.toPx() }
    } else {
        with(LocalDensity.current) { padding.toPx() + 2.dp.toPx() }
    }
    // When checked flips, the thumb x moves from the old target to the new one as an animation
    // instead of jumping.
    val animatedOffset = animateFloatAsState(offset)
    val switchBgColor =
        if (checked.value) AppColors.royalBlue else AppColors.mistGray

    val button = modifier
        .size(toggleWidth, toggleHeight)
        .pointerInput(Unit) {
            // Taps go through throttledClick, so rapid repeated taps do not fire
            // onCheckedChange for each one.
            detectTapGestures(onTap = {
                throttledClick {
                    // checked is a state object read at tap time, so the negation uses its current
                    // value even though the pointer block is keyed on Unit and does not restart.
                    onCheckedChange(!checked.value)
                }
            })
        }
        .background(switchBgColor, RoundedCornerShape(14.dp)) // 토글 모양 둥글게

    Canvas(modifier = button) { // 원 그리기 및 텍스트 그리기

        // A white label, drawn on the blue checked track.
        val textPaint = Paint(
            Paint.ANTI_ALIAS_FLAG or
                    Paint.FILTER_BITMAP_FLAG or
                    Paint.DITHER_FLAG
        ).apply {
            isAntiAlias = true
            textSize = 10.sp.toPx()
            color = android.graphics.Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // A light gray label, drawn on the gray unchecked track.
        val textPaint2 = Paint(
            Paint.ANTI_ALIAS_FLAG or
                    Paint.FILTER_BITMAP_FLAG or
                    Paint.DITHER_FLAG
        ).apply {
            isAntiAlias = true
            textSize = 10.sp.toPx()
            color = android.graphics.Color.LTGRAY
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // The on label starts at 10 dp, left of the checked thumb, which begins at 30 dp. The off
        // label starts at 27 dp, right of the unchecked thumb, which ends at 26 dp. txtY is the
        // text baseline.
        val txtStart = 10.dp.toPx()
        val txtStart2 = 27.dp.toPx()
        val txtY = 18.dp.toPx()

        if (checked.value) {
            drawContext.canvas.nativeCanvas.drawText(
                toggleOnText,
                txtStart,
                txtY,
                textPaint
            )
        } else {
            drawContext.canvas.nativeCanvas.drawText(
                toggleOffText,
                txtStart2,
                txtY,
                textPaint2
            )
        }

        // It is drawn after the label, so the thumb paints over any text it overlaps.
        drawCircle(
            color = AppColors.white,
            radius = padding.toPx(),
            center = Offset(
                animatedOffset.value,
                size.height / 2
            )
        )
    }

    // 비활성 상태에서는 반투명 막으로 덮어 입력을 막는다
    if (disabled.value) {
        Box(
            modifier = Modifier
                .size(toggleWidth, toggleHeight)
                .clickableOnce(false, onClick = EmptyAction)
                .background(AppColors.white.copy(alpha = 0.7f))
                .testTag("disable_toggle_button")
        )
    }

}

/**
 * Wraps the switch in a centered Box so that the disabled veil, a sibling of equal size, lies
 * exactly on top of it.
 */
@Composable
fun ToggleButtonLayout(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean> = remember { mutableStateOf(false) },
    disabled: MutableState<Boolean> = remember { mutableStateOf(false) },
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Box(contentAlignment = Alignment.Center) {
        CustomToggleButton(
            modifier,
            checked,
            disabled,
            onCheckedChange
        )
    }
}
