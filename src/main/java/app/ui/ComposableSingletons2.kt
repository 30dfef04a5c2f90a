/*
 * Keeps composable lambdas in an object, so each one is created once and every access returns that
 * same instance.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.jaldevik.my.R

object ComposableSingletons2 {
    /**
     * Both empty blocks draw nothing in the row they are given.
     */
    val emptyBlock: @Composable RowScope.() -> Unit = {}

    val emptyBlockTwo: @Composable RowScope.() -> Unit = {}

    val topAppBarContent: @Composable RowScope.() -> Unit = {
        logoutButton()
    }

    /**
     * The close icon is tinted with the current content colour.
     */
    val closeIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close",
            tint = LocalContentColor.current,
        )

    }
}
