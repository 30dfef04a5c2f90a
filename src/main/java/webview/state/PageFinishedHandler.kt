/*
 * Sets the final load status when a page finishes, emitting a copied state to the collector.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.LoadStatus

internal class PageFinishedHandler(
    private val navigation: WebViewAction2.OnPageFinished,
    private val viewState: WebViewState,
) {
    suspend operator fun invoke(collector: FlowCollector<WebViewState>) {
        when {
            // A finish on this exact data URL is reported as FAILURE, whatever the earlier status
            // was.
            navigation.url == "data:text/html,chromewebdata" ->
                collector.emit(
                    viewState.copy(pageLoadingStatus = LoadStatus.FAILURE)
                )

            else ->
                collector.emit(
                    viewState.copy(
                        pageLoadingStatus = when (viewState.pageLoadingStatus) {
                            // A FAILURE already set stays FAILURE. Any other status, such as INIT
                            // or LOADING, becomes SUCCESS.
                            LoadStatus.FAILURE -> LoadStatus.FAILURE
                            else -> LoadStatus.SUCCESS
                        }
                    )
                )
        }
    }
}
