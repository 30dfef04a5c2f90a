/*
 * Turns the readInfo result into a one-off effect. foldResourceAsyncDefault is given two
 * collectors: one sends Dismiss for a Unit value, and the other sends an error dialog tied to the
 * tapped selection.
 */
package app.cardinfo.state

import app.auth.state.ServiceError
import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel

internal class TapMembersCollectLambda(
    private val actionFlow: Channel<CardInfoEffect>,
    private val selection: CardInfoEvent.TapClassMembersSelectionArea
) {
    suspend fun run(state: CardInfoContract.State) {
        state
            .readInfo
            .foldResourceAsyncDefault(
                TapMembersFirstCollector(actionFlow),
                TapMembersSecondCollector(actionFlow, selection)
            )
    }

    internal class TapMembersFirstCollector(
        private val actionFlow: Channel<CardInfoEffect>
    ) {
        /**
         * The Unit value carries no data; receiving it is enough to dismiss.
         */
        suspend fun collect(value: Unit) {
            actionFlow.send(
                CardInfoEffect.Dismiss
            )
        }
    }

    internal class TapMembersSecondCollector(
        private val actionFlow: Channel<CardInfoEffect>,
        private val selection: CardInfoEvent.TapClassMembersSelectionArea
    ) {
        /**
         * The selection is passed as the dialog's event, the same event type
         * TapMembersSelectionLambda takes.
         */
        suspend fun collect(error: ServiceError) {
            actionFlow.send(
                CardInfoEffect.ShowErrorDialog(error, selection)
            )
        }
    }

}
