/*
 * Defines the two item types a drawer accepts and the drawer that shows them. Items arrive as Any
 * and are told apart by casts. An item that is not a CommonBottomDrawerItem is treated as a
 * DrawerMenuItem. Closing runs as a coroutine on the composition's scope. Gestures are enabled
 * only while the drawer is open, so it cannot be swiped open from the content.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * One entry of a [CommonBottomDrawer]: its label and what a tap on it does.
 */
data class DrawerMenuItem(
    @StringRes
    val labelResId: Int,
    val onClick: () -> Unit,
)

/**
 * An entry of a [CommonBottomDrawer] with an icon: a divider follows it when [hasDivider].
 */
data class CommonBottomDrawerItem(
    @DrawableRes
    val iconResId: Int,
    @StringRes
    val labelResId: Int,
    val hasDivider: Boolean,
    val onClick: () -> Unit,
)

/**
 * The half-modal bottom drawer of the list screens over [content]: a header with the items' title
 * that closes it, then each [DrawerMenuItem] or [CommonBottomDrawerItem]; a tap on one runs it,
 * keeps its label in [selectedLabel] and closes the drawer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommonBottomDrawer(
    drawerState: BottomDrawerState,
    selectedLabel: MutableState<String>,
    drawerItems: CommonBottomDrawerItems<Any>?,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    BottomDrawer(
        drawerContent = {
            Column(Modifier.testTag("common_bottom_drawer")) {
                // A missing item list or a title id of 0 gives an empty title, and no resource
                // lookup is made.
                val title = drawerItems?.titleResId?.takeIf { it != 0 }?.let { stringResource(it) } ?: ""
                HalfModalHeader(title = title, onClose = { scope.launch { drawerState.close() } })
                // With null drawerItems, only the header is shown.
                drawerItems?.items?.forEach { item ->
                    val iconResId = (item as? CommonBottomDrawerItem)?.iconResId
                    // Every item must be one of the two types. For any other type, the cast to
                    // DrawerMenuItem throws.
                    val labelResId = (item as? CommonBottomDrawerItem)?.labelResId ?: (item as DrawerMenuItem).labelResId
                    // Resolved here so the click handler stores the text, not the id.
                    val label = stringResource(labelResId)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Stored before the item's action runs, so the action can already
                                // read the new label.
                                selectedLabel.value = label
                                ((item as? CommonBottomDrawerItem)?.onClick ?: (item as DrawerMenuItem).onClick)()
                                // Launched without waiting, so the drawer starts closing only
                                // after the action has returned.
                                scope.launch { drawerState.close() }
                            }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only CommonBottomDrawerItem rows have an icon; DrawerMenuItem rows show
                        // text only.
                        if (iconResId != null) {
                            // The icon has no content description; the label describes the row.
                            Image(painter = painterResource(iconResId), contentDescription = null)
                            Spacer(Modifier.width(12.dp))
                        }
                        Text(text = label)
                    }
                    // A divider goes under the row only for a CommonBottomDrawerItem with
                    // hasDivider set.
                    if ((item as? CommonBottomDrawerItem)?.hasDivider == true) Divider()
                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
        content = content,
    )
}
