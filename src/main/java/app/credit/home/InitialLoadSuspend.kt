/*
 * Handles a failed initial load by decrementing the home screen idling resource. It ignores the
 * error and emits no state.
 */
package app.credit.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 初期表示読み込み失敗時の処理
 */
internal class InitialLoadSuspend(val processor: CreditUserHomeStateProcessor) {
    // エラーは握りつぶす
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>, error: Throwable) {
        processor.homeScreenIdlingResource.decrement()
    }
}
