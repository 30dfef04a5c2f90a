/*
 * Holds a composable lambda that renders SecondaryAppBar called with no arguments.
 */
package pointtop

import androidx.compose.runtime.Composable
import app.ui.SecondaryAppBar

object PointTopPreviews {
    val preview: @Composable () -> Unit = {
        SecondaryAppBar()
    }
}
