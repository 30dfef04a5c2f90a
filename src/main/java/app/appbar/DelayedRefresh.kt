/*
 * Suspends for half a second, then asks the given requester to bring its attached element into
 * view.
 */
package app.appbar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
suspend fun DelayedRefresh(bringIntoViewRequester: BringIntoViewRequester) {
    // If the calling coroutine is cancelled during this pause, the scroll request never runs.
    delay(500)
    bringIntoViewRequester.bringIntoView()
}
