/*
 * Draws a 6 dp circle in the error colour, carrying the caller's test tag so UI tests can find
 * each card's badge.
 */
package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Dot shown before a card whose setting was changed on this screen.
 */
@Composable
fun CardBadge(testTag: String) {
    // The Box is empty; its size and circular background alone make the dot.
    Box(
        modifier = Modifier
            .size(6.dp)
            .background(AppColors.errorColor500, CircleShape)
            .testTag(testTag)
    )
}
