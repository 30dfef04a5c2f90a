/*
 * Holds empty composable lambdas used as no-op defaults, such as TopAppBar's topBarContent.
 */
package app.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopBarComposables {
    val topBarContent: @Composable (RowScope.() -> Unit) = {}
    val bodyContent: @Composable () -> Unit = {}
    val navigationIcon: @Composable RowScope.() -> Unit = {}
}
