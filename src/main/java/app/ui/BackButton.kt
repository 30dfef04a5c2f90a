/*
 * Draws a tappable image used as a back control: it loads a drawable by resource id, optionally
 * tints it, tags it for tests and sends taps through clickableOnce with an unbounded ripple. When
 * no handler is given, the default is one shared no-op instance.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

@Composable
internal fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = BackButtonNoOp.instance,
    enabled: Boolean = true,
    @DrawableRes id: Int = R.drawable.ic_back,
    tint: Color? = null,
    contentDescription: String = "back",
    testTag: String = "Back"
) {
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // press state.
    val interactionSource = remember { MutableInteractionSource() }
    // The click wrapper is remembered with onClick as its key, so a new lambda is made only when
    // the caller passes a different handler; a null tint means no colour filter.
    Image(
        painter = painterResource(id = id),
        contentDescription = contentDescription,
        modifier = modifier
            .testTag(testTag)
            .clickableOnce(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false
                ),
                enabled = enabled,
                onClick = remember(onClick) { { onClick() } }
            ),
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}
