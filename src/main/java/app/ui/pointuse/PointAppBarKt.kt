/*
 * Shows the points screen's 90dp top bar with its title, raised above sibling content by zIndex
 * and tagged for UI tests.
 */
package app.ui.pointuse

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.CommonTopAppBar
import app.ui.ToolbarButtons
import jp.co.jaldevik.my.R

@Composable
fun pointAppBar(
    onBackClick: () -> Unit = { },
) {
    // The navigation slot is left empty, and onBackClick is what the question toolbar button
    // triggers.
    CommonTopAppBar(
        modifier = Modifier
            .height(90.dp)
            .zIndex(10f)
            .testTag("point_app_bar"),
        title = stringResource(R.string.pointTitle),
        isElevated = false,
        navigationAction = {

        },
        actions = {
            ToolbarButtons.questionButton(onBackClick)
        }
    )
}
