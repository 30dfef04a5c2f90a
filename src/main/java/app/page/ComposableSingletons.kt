/*
 * Holds fixed composable lambdas in one object so each is built once and reused wherever callers
 * pass them as slot content. Three row-scoped lambdas and one plain lambda draw nothing. One
 * row-scoped lambda draws the toolbar close button, and one stacks a single text at the top start
 * of a column.
 */
package app.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ToolbarButtons

/**
 * Composable lambdas hoisted into a single global object so that each one
 * is created only once.
 */
internal object ComposableSingletons {
    /**
     * An empty body still gives callers a non-null slot that renders nothing.
     */
    val lambda1: (@Composable RowScope.() -> Unit) =
        {
        }
    val lambda2: (@Composable () -> Unit) = {}
    val lambda3: (@Composable RowScope.() -> Unit) = {
    }
    val lambda4: (@Composable RowScope.() -> Unit) = {
    }
    /**
     * The RowScope receiver places the close button as a child of the caller's row.
     */
    val lambda5: (@Composable RowScope.() -> Unit) = {
        ToolbarButtons.closeButton()
    }
    val lambda6: (@Composable () -> Unit) = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "中身はここから"
            )
        }
    }
}
