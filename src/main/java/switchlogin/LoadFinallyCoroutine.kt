/*
 * Ends a load by decrementing the same idling resource that LoadCardListCoroutine increments.
 */
package switchlogin

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoadFinallyCoroutine(
	processor: SwitchLoginStateProcessor,
	flow: FlowCollector<SwitchLoginState>,
	error: Throwable?,
) {
	processor.switchLoginScreenIdlingResource.decrement()
}
