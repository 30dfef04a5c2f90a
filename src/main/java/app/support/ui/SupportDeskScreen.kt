/*
 * Provides the page frame for support desk screens: a full-size azure box, tagged for tests,
 * holding a vertically scrolling column that receives the caller's content. Scroll position is
 * remembered across recompositions, side and top padding are fixed, and bottom padding comes from
 * the caller.
 */
package app.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun SupportDeskScreen(
    bottomPadding: Float = 40f,
    content: @Composable ColumnScope.() -> Unit
) {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.azure)
            .testTag("support_desk_screen")
    ) {
        // Padding comes after verticalScroll, so it scrolls with the content. bottomPadding is
        // read as dp, so the default 40f gives 40dp, and navigationBarsPadding then adds room for
        // the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = bottomPadding.dp)
                .navigationBarsPadding()
        ) {
            content()
        }
    }
}
