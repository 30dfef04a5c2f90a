/*
 * When invoked, sends a single no-op action on the walkthrough actions channel.
 */
package walkthrough

import kotlinx.coroutines.channels.Channel

class NextBtnTapEmitter(
    private val actions: Channel<WalkThroughAction>
) {
    suspend operator fun invoke() {
        actions.send(WalkThroughAction.NoOp)
    }
}
