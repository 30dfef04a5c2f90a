/*
 * Draws a top bar as a secondary bar followed by a common app bar of equal height, passing the
 * title, back-button flag, back callback and trailing actions to the common bar.
 */
package app.ui.pointuse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.CommonAppBar
import app.ui.SecondaryAppBar

@Composable
public fun TopAppBar(appBarTitle: String, onBackClick: () -> Unit = {}, isNavigable: Boolean, actions: @Composable RowScope.() -> Unit = {}) {

        // The secondary bar and the app bar share the same height
        val appBarHeight = 44.dp + 46.dp
        // 44 dp plus 46 dp gives 90 dp, passed here as a plain Float through value rather than as
        // Dp.
        SecondaryAppBar(height = appBarHeight.value)
        // zIndex 10 draws this bar above siblings with a lower zIndex.
        CommonAppBar(
            modifier = Modifier.height(appBarHeight).zIndex(10f),
            title = appBarTitle,
            showBackButton = isNavigable,
            onBackClick = onBackClick,
            rightContent = actions
    )
 
}
