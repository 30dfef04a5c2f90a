/*
 * Resets loading when a page starts: status goes to INIT and progress to zero, so progress updates
 * for the new page start from empty.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.LoadStatus

internal class PageStartedHandler(
    private val viewState: WebViewState
) {
    suspend operator fun invoke(collector: FlowCollector<WebViewState>) {
        collector.emit(
            viewState.copy(
                pageLoadingStatus = LoadStatus.INIT,
                currentLoadingProgress = 0f
            )
        )
    }
}
