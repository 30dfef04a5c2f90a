/*
 * Draws a full-width bar in the given colour with an optional back button. The bar has no height
 * of its own, so its height comes from the modifier or from the button.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import jp.co.jaldevik.my.R

/**
 * Header of a pushed screen: a bar in [backgroundColor] with a back button at its bottom start
 * when [isBackButtonVisible].
 */
@Composable
fun AppHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    isBackButtonVisible: Boolean,
    onBackButtonClick: () -> Unit,
    iconColor: Color,
) {
    // With the button hidden and no height in the modifier, the box wraps nothing and has zero
    // height.
    Box(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        if (isBackButtonVisible) {
            // Aligned to the bottom start, so a taller header keeps the button on its bottom edge.
            // It is tagged app_header_back for tests.
            IconButton(
                onClick = onBackButtonClick,
                modifier = Modifier.align(Alignment.BottomStart).testTag("app_header_back"),
            ) {
                // The tint takes iconColor, so the back drawable follows each header's palette.
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = "back", tint = iconColor)
            }
        }
    }
}
