/*
 * Handles a tap on the class members area. Without a CMS badge it emits readInfo as Success2(Unit)
 * at once. With a badge it hands EmitState a state whose readInfo is Empty, then chains two steps:
 * a login user data cache update, then readInfo set to Success2(Unit) as Right.
 */
package app.cardinfo.state

import app.navigation.EmitState
import arrow.core.right
import kotlinx.coroutines.flow.FlowCollector

internal class TapMembersSelectionLambda(
    private val selection: CardInfoEvent.TapClassMembersSelectionArea,
    private val state: CardInfoContract.State,
    private val processor: CardInfoStateProcessor
) {
    suspend fun run(collector: FlowCollector<CardInfoContract.State>) {
        if (!selection.hasCMSBadge)
            collector.emit(
                state.copy(
                    readInfo = app.auth.state.LoadResult.Success2(Unit)
                )
            )
        else
            EmitState.factory
                .of(
                    collector,
                    state.copy(
                        readInfo = app.auth.state.LoadResult.Empty
                    ),
                    true
                )
                .apply {
                    this then TapMembersUpdateLoginRef(processor) then TapMembersReadInfoRef(processor)
                }
    }

    internal class TapMembersUpdateLoginRef(
        private val processor: CardInfoStateProcessor
    ) {
        /**
         * This is a suspending step, and it returns whatever processor.updateLoginUserDataCache
         * returns for the state.
         */
        suspend operator fun invoke(state: CardInfoContract.State) =
            processor.updateLoginUserDataCache(state)
    }

    internal class TapMembersReadInfoRef(
        private val processor: CardInfoStateProcessor
    ) {
        /**
         * Always returns Right: the incoming state is copied with only readInfo changed to
         * Success2(Unit).
         */
        operator fun invoke(state: CardInfoContract.State) =
            state.copy(readInfo = app.auth.state.LoadResult.Success2(Unit))
                .right()

    }
}
