/*
 * Callable that, when run, sends a LordeLioEvent.Initialize(false) event through its injected
 * dispatch function.
 */
package overuse.alert

import lordelio.LordeLioEvent

class DismissAction(
    val dispatch: (LordeLioEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        dispatch(LordeLioEvent.Initialize(false))
    }
}
