/*
 * Composables for the top bars of modal sheets and screens. HalfModalHeader stacks a centred title
 * row and a trailing close button inside one 60dp Box. CommonAppBar lays out a back-button slot,
 * the title and caller-supplied right-side content in a single row. It stores the right-side row's
 * measured width in a MutableState and reads it to decide whether to add start spacing.
 * CommonAppBarPadded emits a coloured backdrop Spacer and then a CommonAppBar as siblings,
 * applying the same alpha to both.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.navigation.dpToPxRounded
import app.theme2.AppColors
import app.ui.extensions.nonScrollableModifier
import app.ui.extensions.throttledClick
import app.ui.getDensity

@Composable
fun HalfModalHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    onClose: () -> Unit = {}
) {
    // The two Rows overlap inside the Box: the first carries the title and the second pushes the
    // close button to the end. The title's 56dp horizontal padding keeps centred text clear of the
    // button.
    Box(modifier = modifier.height(60.dp).fillMaxWidth().background(AppColors.clear)) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an empty title no Text is emitted, leaving only the close button.
            if(title.isNotEmpty()) {
                ProvideTextStyle(MaterialTheme.typography.h6) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp, vertical = 20.dp),
                        color = AppColors.deepBlue,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close callback is routed through throttledClick rather than being invoked
            // directly.
            IconButton(
                onClick = { throttledClick(onClick = onClose) },
                modifier = Modifier.padding(end = 12.dp).testTag("Close half modal"),
                enabled = true
            ) {
                // No contentDescription is given, so tests locate the button through its testTag
                // instead.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * titleWidth holds the measured pixel width of the right-side row, not of the title. By default it
 * is remembered per call site, and a caller can pass its own state to keep the value.
 */
@Composable
fun CommonAppBar(
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.surface,
    title: String = "",
    titleColor: Color = contentColor,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    rightContent: @Composable RowScope.() -> Unit = {},
    backButtonIcon: Int = R.drawable.ic_back,
    titleWidth: MutableState<Int> = remember { mutableStateOf(0) },
) {
    Box(
        modifier = modifier.nonScrollableModifier().fillMaxWidth().padding(top = 55.dp).background(AppColors.clear)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp inset and the fixed 24dp slot keep the title at the same x position whether
            // or not the back button is shown.
            Spacer(modifier = Modifier.width(16.dp))
            // Back button - positioned at start using a Box
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.CenterStart){
                if (showBackButton) {
                    BackButton(
                        modifier = Modifier.testTag("common_app_bar_back_button"),
                        onClick = { onBackClick() },
                        id = backButtonIcon,
                        tint = contentColor
                    )
                }
            }

            // Extra start spacing when the right-side content is wider than its minimum width
            if (titleWidth.value > dpToPxRounded(40.dp, getDensity())) {
                // Example: at density 2, right content 48dp wide measures 96px, which exceeds
                // 80px, so this 40dp spacer is added. The value is written by onGloballyPositioned
                // after layout, so the first frame still sees the previous width (initially 0) and
                // the spacer appears on a later recomposition.
                Spacer(modifier = Modifier.size(40.dp))
            }
            // weight(1f) gives the title whatever width remains after the fixed slots and the
            // right-side row, and maxLines = 1 keeps it to one line.
            Row(
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp)
            ) {
                // The weighted Row still takes its space when the title is empty.
                if (title.isNotEmpty()) {
                    Text(
                        modifier = Modifier.fillMaxWidth().testTag("common_app_bar_title"),
                        text = title,
                        color = titleColor,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        maxLines = 1,
                        fontSize = 16.sp
                    )
                }
            }
            // Right side content - positioned at end
            Row(
                modifier = Modifier
                    .onGloballyPositioned { titleWidth.value = it.size.width }
                    .widthIn(min = 40.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The surrounding Row is at least 40dp wide even when rightContent emits nothing,
                // so an empty slot measures as exactly the threshold and never triggers the extra
                // spacer.
                rightContent()
            }
        }
    }
}

/**
 * barHeight is a Float converted to dp, and alpha fades both the backdrop and the bar.
 */
@Composable
fun CommonAppBarPadded(
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.surface,
    title: String = "",
    titleColor: Color = contentColor,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    rightContent: @Composable RowScope.() -> Unit = {},
    backButtonIcon: Int = R.drawable.ic_back,
    barBackground: Color = AppColors.azure,
    barHeight: Float = 90f,
    alpha: Float = 1f
) {
    // The Spacer and the bar are siblings in the caller's layout, so whether the backdrop sits
    // behind or above the bar depends on that layout.
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(barHeight.dp)
        .background(barBackground)
        .alpha(alpha)
    )
    // Only the bar parameters are forwarded; barBackground and barHeight affect the backdrop
    // alone, and titleWidth falls back to its remembered default.
    CommonAppBar(modifier = modifier.alpha(alpha), contentColor = contentColor, title = title, titleColor = titleColor, showBackButton = showBackButton, onBackClick = onBackClick, rightContent = rightContent, backButtonIcon = backButtonIcon, )
}
