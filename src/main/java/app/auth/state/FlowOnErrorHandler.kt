package app.auth.state

import kotlinx.coroutines.flow.FlowCollector

/**
 * flowOnで発生した例外を無視する処理.
 */
private suspend fun FlowCollector<*>.FlowOnErrorHandler(error: Throwable) {
}
