/*
 * Draws the toolbar's icon buttons. Each one is an Image inside a Row, tagged with a testTag and
 * content description that UI tests can find it by. Every button sends taps through clickableOnce
 * with an unbounded ripple and its own remembered MutableInteractionSource. Each pads 16 dp at its
 * end to space it from the icons next to it. Only the reload button can be disabled, and it also
 * fades. The ToolbarButtons object forwards three of the buttons to these top-level functions.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * The callback defaults to a no-op, so a caller that passes nothing gets a visible icon that does
 * nothing when tapped.
 */
@Composable
fun closeButton(onClick: () -> Unit = {}) {
    Row {
        // The interaction source is remembered, so the same instance survives recomposition and
        // the ripple state is not reset each time the toolbar redraws.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .testTag("Close")
                .padding(end = 16.dp)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onClick() }
                )
        )
    }
}

@Composable
fun logoutButton(onClick: () -> Unit = {}) {
    Row {
        Image(
            painter = painterResource(R.drawable.ic_logout),
            contentDescription = "Logout",
            modifier = Modifier
                .testTag("Logout")
                .padding(end = 16.dp)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onClick() }
                )
        )
    }
}

@Composable
fun questionButton(onClick: () -> Unit = {}) {
    Row {
        Image(
            painter = painterResource(R.drawable.ic_question_mark),
            contentDescription = "Question",
            modifier = Modifier
                .testTag("Question")
                .padding(end = 16.dp)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onClick() }
                )
        )
    }
}

/**
 * isReloadEnabled defaults to false, so a caller that omits it gets a dimmed icon that ignores
 * taps until it passes true.
 */
@Composable
fun reloadButton(
    onClick: () -> Unit = {},
    isReloadEnabled: Boolean = false
) {
    Row {
        Image(
            painter = painterResource(R.drawable.ic_reload),
            contentDescription = "Reload",
            modifier = Modifier
                .testTag("Reload")
                .padding(end = 16.dp)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = isReloadEnabled,
                    onClick = { onClick() }
                ),
            // Dimmed while reloading is not possible
            alpha = if (isReloadEnabled) 1f else 0.3f
        )
    }
}

/**
 * The toolbar buttons above under the object name some screens call them through.
 */
object ToolbarButtons {
    /**
     * Calls the top-level function by its qualified name, because an unqualified call here would
     * resolve to this member and recurse.
     */
    @Composable
    fun closeButton(onClick: () -> Unit = {}) = app.ui.closeButton(onClick)

    @Composable
    fun logoutButton(onClick: () -> Unit = {}) = app.ui.logoutButton(onClick)

    @Composable
    fun questionButton(onClick: () -> Unit = {}) = app.ui.questionButton(onClick)
}
