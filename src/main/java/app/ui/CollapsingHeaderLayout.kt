/*
 * Keeps the list's top y in root coordinates and the alpha ratio as local state. The content
 * reports its fading part's coordinates, the ratio is recomputed from them, and the content then
 * recomposes with the new value. The title row stays fixed above the list, while header and
 * content scroll as list items.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A screen with a title bar of [headerHeight] dp over a list: [header] then the content. The
 * content is told how much of its fading part is still visible below the title bar (1 = all,
 * 0 = scrolled under it) and reports that part's position through the callback it is given.
 */
@Composable
fun CollapsingHeaderLayout(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    headerHeight: Int,
    showBackButton: Boolean,
    listState: LazyListState,
    header: @Composable () -> Unit,
    content: @Composable (alphaRatio: Float, onAlphaContentPositioned: (LayoutCoordinates) -> Unit) -> Unit,
) {
    // Used only by the back button. When no activity is found, a tap does nothing.
    val activity = getActivity()
    // The list sits right under the title row, so its top in root coordinates is the line the
    // fading part scrolls under.
    var listTop by remember { mutableStateOf(0f) }
    var alphaRatio by remember { mutableStateOf(1f) }
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(headerHeight.dp).padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showBackButton) {
                // Finishes the whole activity rather than going back within it.
                BackButton(onClick = { activity?.finish() })
            }
            Text(
                text = title,
                modifier = Modifier.testTag("collapsing_header_title"),
                color = contentColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().onGloballyPositioned { listTop = it.positionInRoot().y },
        ) {
            // Never 0 px: the list counts a 0-px first item as passed, and its users read firstVisibleItemIndex.
            item { Column(Modifier.heightIn(min = 1.dp)) { header() } }
            // The content is the second item, so it scrolls away together with the header.
            item {
                content(alphaRatio) { coordinates ->
                    val bounds = coordinates.boundsInRoot()
                    val height = coordinates.size.height
                    // Example: list top 200 and a 100 px part with its bottom at 250 gives 0.5. A
                    // bottom at or above 200 clamps to 0, and a fully visible part clamps to 1. A
                    // zero-height part counts as 1, which avoids a division by zero.
                    alphaRatio = if (height == 0) 1f else ((bounds.bottom - listTop) / height).coerceIn(0f, 1f)
                }
            }
        }
    }
}
