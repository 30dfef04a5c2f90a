/*
 * Maps web view progress events onto the loading status and a 0..1 progress value, emitting each
 * update as a copied state.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.LoadStatus

internal class ProgressChangeHandler(
    private val viewState: WebViewState,
    private val processor: WebViewStateProcessor,
    private val progress: WebViewAction2.OnProgressChange
) {
    suspend operator fun invoke(collector: FlowCollector<WebViewState>) {
        when (viewState.pageLoadingStatus) {
            // Once a load has failed, later progress keeps FAILURE and pins progress at 1, so
            // LOADING never overwrites the failure.
            LoadStatus.FAILURE -> {
                collector.emit(
                    viewState.copy(
                        pageLoadingStatus = LoadStatus.FAILURE,
                        currentLoadingProgress = 1f
                    )
                )
            }

            else -> {
                // Progress arrives as a percentage; map it onto 0..1
                val progressValue = (progress.progress / 100f).coerceAtMost(1f)
                collector.emit(
                    viewState.copy(
                        pageLoadingStatus = when (progressValue) {
                            // Only a full value reaches SUCCESS: a progress of 100 gives 1f, while
                            // 75 gives 0.75f and LOADING. Values above 100 are capped to 1f.
                            1f -> LoadStatus.SUCCESS
                            else -> LoadStatus.LOADING
                        },
                        currentLoadingProgress = progressValue
                    )
                )
            }
        }
    }
}
