/*
 * Compose Modifier extensions and a click helper: throttled and ripple-free clickables, a
 * nested-scroll filter for horizontal movement, a canvas-drawn colored shadow, and a vertical
 * gradient band. clickableOnce and throttledClick route clicks through
 * ClickThrottleDefaults.throttle. They use its default interval unless throttledClick is given
 * one.
 */
package app.ui.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.navigation.ClickThrottle.ClickThrottleDefaults
import app.theme2.AppColors

/**
 * Clickable whose click handler is throttled.
 */
public fun Modifier.clickableOnce(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = clickable(
    interactionSource = interactionSource,
    indication = indication,
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = role,
    onClick = { ClickThrottleDefaults.throttle(ClickThrottleDefaults.intervalMillis, onClick) }
)

/**
 * Clickable whose click handler is throttled.
 */
public fun Modifier.clickableOnce(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = clickable(
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = role,
    onClick = { ClickThrottleDefaults.throttle(ClickThrottleDefaults.intervalMillis, onClick) }
)

/**
 * When enabled, consumes the horizontal part of nested scrolls and flings.
 */
public fun Modifier.conditionalOverscroll(enabled: Boolean): Modifier =
    if (enabled) {
        // As a parent connection, the offsets returned here are what this modifier consumes, and
        // children receive the rest.
        this.nestedScroll(object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // All horizontal delta is taken before the child scrolls. For example, available
                // (12, 30) consumes (12, 0) and the child still scrolls vertically by 30.
                return available.copy(y = 0f)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Leftover delta after the child is not taken here, so it passes on up the
                // nested-scroll chain.
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Flings are split the same way: horizontal velocity is consumed up front and
                // vertical velocity reaches the child.
                return available.copy(y = 0f)
            }

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                // Post-fling velocity is left to outer connections.
                return Velocity.Zero
            }
        })
    } else {
        // When disabled the chain is returned unchanged, with no nested-scroll node added.
        this
    }

/**
 * Draws a colored shadow.
 */
public fun Modifier.drawColoredShadow(
    color: Color = Color.Black,
    borderRadius: Float = 0.1f,
    cornerRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
    blur: Dp = 14.dp,
): Modifier = this.drawBehind {
    // The paint itself is fully transparent so only its shadow layer shows, and the borderRadius
    // parameter sets that shadow's alpha: 0.1 gives about 10% opacity.
    val transparent = color.copy(alpha = 0f).toArgb()
    val shadow = color.copy(alpha = borderRadius).toArgb()

    this.drawIntoCanvas {
        val paint = Paint()
        val fPaint = paint.asFrameworkPaint()
        fPaint.color = transparent
        // setShadowLayer takes radius, dx, dy, color; offsetY is passed as the vertical offset and
        // spread grows the shadowed rectangle on every side.
        fPaint.setShadowLayer(blur.toPx(), 0f, offsetY.toPx(), shadow)
        // For a 100×40 px node with spread 4 px, the rectangle runs from (-4, -4) to (104, 44).
        it.drawRoundRect(
            -spread.toPx(), -spread.toPx(),
            size.width + spread.toPx(), size.height + spread.toPx(),
            cornerRadius.toPx(),
            cornerRadius.toPx(),
            paint
        )
    }
}

/**
 * With bypass the handler runs at once. Otherwise it is throttled, using the given interval or
 * ClickThrottleDefaults.intervalMillis when interval is null.
 */
public fun throttledClick(
    bypass: Boolean = false,
    interval: Long? = null,
    onClick: () -> Unit
) {
    if (bypass) {
        onClick()
    } else {
        ClickThrottleDefaults.throttle(interval ?: ClickThrottleDefaults.intervalMillis, onClick)
    }
}

/**
 * The radius parameter sets the band's height. An infinite end y makes Compose stretch the
 * gradient to the drawn height, so it fades from periwinkle at the top to blueHighlight at the
 * bottom. The alpha applies to the whole layer.
 */
public fun Modifier.gradientBackground(alpha: Float = 1f, radius: Dp = 100.dp): Modifier =
    this.alpha(alpha)
        .fillMaxWidth()
        .height(radius)
        .background(
            brush = Brush.linearGradient(
                colors = listOf(AppColors.periwinkle, AppColors.blueHighlight),
                start = Offset(0f, 0f),
                end = Offset(0f, Float.POSITIVE_INFINITY)
            )
        )

/**
 * Swallows clicks without showing an indication.
 */
public fun Modifier.nonScrollableModifier(): Modifier {
    // A fresh interaction source is created on every call. The empty handler with no indication
    // consumes taps, so composables behind this one do not get them.
    val interactionSource = MutableInteractionSource();
    return this.clickable(
        indication = null,
        interactionSource = interactionSource,
        enabled = true
    ) {}
}

/**
 * Clickable with no press indication (no ripple).
 */
public fun Modifier.clickableWithoutRipple(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = this.clickable(
    interactionSource = null,
    indication = null,
    enabled = enabled,
    onClick = onClick
)
