/*
 * Turns each UiEvent into a Flow of new States for the card usage restriction screen. The four
 * checkbox events set one restriction flag on the users whose serial number matches. They then
 * mark that serial number in the red badge map according to whether the edited entry differs from
 * the baseline copy stored by InitState. Idle hands a loading step and a safety-setting update to
 * flowWithCallbacks, sends a side effect for the update's success or error, and ends by emitting
 * the incoming state with isLoading false.
 */
package app.cardusage

import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import app.model.CardSelfUserInfo
import app.model.SafetySetting
import repository.ChatClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class SydeNixContentChangeProcessorImpl(
    val cardUseCase: ChatClient,
    private val reducer: StateCopier,
) : StateMachine {
    /**
     * The parameter named coroutineScope is the side-effect channel, and only the Idle branch
     * sends to it. Every other branch returns a flow of exactly one State.
     */
    override suspend fun process(state: State, coroutineScope: Channel<SideEffect>, event: UiEvent): Flow<State> =
        when (event) {
            is UiEvent.AllDealRestrictedCheck -> {
                // Example: with users A and B and an event for B with isChecked true, only B gets
                // allDealRestricted true, and A is copied unchanged.
                val list = state.cardSelfUserList.mapCardUsageList(
                    { n: CardSelfUserInfo ->
                        n.copy(allDealRestricted = event.isChecked)
                    },
                    { n: CardSelfUserInfo ->
                        n.userSerialNumber == event.userSerialNumber
                    },
                )

                // The badge is computed against copyCardSelfUserList rather than the current list.
                // Checking and then unchecking back to the loaded value therefore stores false
                // again.
                val redBadgeMap = flowOf(reducer.withCardAndRedBadges(
                    state,
                    list,
                    state.redBadgeMap.applySelectionMap(event.userSerialNumber, list, state.copyCardSelfUserList),
                ))
                redBadgeMap
            }
            is UiEvent.Idle -> {
                // The third lambda reads updateSafetySettingStatus from the State it is given, not
                // from the state passed to process.
                val updateFlow = flowWithCallbacks(
                    { SafetyLoadingCoroutine(state)(this) },
                    { UpdateSafetySettingCoroutine(this@SydeNixContentChangeProcessorImpl, state)(this) },
                    { n: State ->
                        n.updateSafetySettingStatus.foldResourceAsync(
                            { cardUserList: SafetySetting? ->
                                coroutineScope.send(SideEffect.ReturnTransitionSource(cardUserList?.cardSelfUserList))
                            },
                            { error: ServiceError -> coroutineScope.send(SideEffect.ShowUITapDialog(error, event, n.cardSelfUserList)) },
                        )
                    },
                    onCompletion = {
                        emit(state.copy(isLoading = false))
                    }
                )
                updateFlow
            }
            is UiEvent.EcUsageRestrictedCheck -> {
                // Same pattern as AllDealRestrictedCheck, applied to ecUsageRestricted.
                val list = state.cardSelfUserList.mapCardUsageList(
                    { n: CardSelfUserInfo ->
                        n.copy(ecUsageRestricted = event.isChecked)
                    },
                    { n: CardSelfUserInfo ->
                        n.userSerialNumber == event.userSerialNumber
                    }
                )
                val redBadgeMap = flowOf(reducer.withCardAndRedBadges(
                    state,
                    list,
                    state.redBadgeMap.applySelectionMap(event.userSerialNumber, list, state.copyCardSelfUserList)
                ))
                redBadgeMap
            }
            is UiEvent.FinanceUsageRestrictedCheck -> {
                // Same pattern, applied to financeUsageRestricted.
                val list = state.cardSelfUserList.mapCardUsageList(
                    { n: CardSelfUserInfo -> n.copy(
                        financeUsageRestricted = event.isChecked
                    ) },
                    { n: CardSelfUserInfo -> n.userSerialNumber == event.userSerialNumber }
                )
                val redBadgeMap = flowOf(
                    reducer.withCardAndRedBadges(state, list,
                        state.redBadgeMap.applySelectionMap(event.userSerialNumber, list, state.copyCardSelfUserList)
                    )
                )
                redBadgeMap
            }
            is UiEvent.InitState -> {
                // Replaces both the list and its baseline; the red badge map keeps its previous
                // entries.
                val result = flowOf(reducer.withCardSelfUserList(state, event.cardSelfUserList))
                result
            }
            is UiEvent.OverseasUsageRestrictedCheck -> {
                // Same pattern, applied to overseasUsageRestricted.
                val list = state.cardSelfUserList.mapCardUsageList(
                    { n: CardSelfUserInfo -> n.copy(
                        overseasUsageRestricted = event.isChecked
                    ) },
                    { n: CardSelfUserInfo -> n.userSerialNumber == event.userSerialNumber }
                )
                val redBadgeMap = flowOf(
                    reducer.withCardAndRedBadges(state, list,
                        state.redBadgeMap.applySelectionMap(event.userSerialNumber, list, state.copyCardSelfUserList)
                    )
                )
                redBadgeMap
            }
        }

    // Records whether the given user's entry now differs from the originally loaded one.
    private fun Map<String, Boolean>.applySelectionMap(
        userSerialNumber: String,
        nextCardList: List<CardSelfUserInfo>,
        previousCardList: List<CardSelfUserInfo>
    ): Map<String, Boolean> =
        this.toMutableMap().apply {
            // Comparison uses equals on the whole entry, so a change to any field counts, not just
            // the toggled flag.
            val selectedCard = nextCardList.find {
                it.userSerialNumber == userSerialNumber
            }
            // If the serial number is absent from both lists, both finds return null and false is
            // stored; if it is absent only from the baseline, true is stored.
            val selectedPreviousCard = previousCardList.find {
                it.userSerialNumber == userSerialNumber
            }
            // The key is always written, even with false; other keys keep their existing values.
            this[userSerialNumber] = selectedCard != selectedPreviousCard
        }

    private fun List<CardSelfUserInfo>.mapCardUsageList(
        applyMap: (CardSelfUserInfo) -> CardSelfUserInfo,
        isFoundConsumer: (CardSelfUserInfo) -> Boolean
    ): List<CardSelfUserInfo> =
        this.map {
            // Every entry matching the predicate is changed, so duplicate serial numbers would all
            // receive the new flag.
            if (isFoundConsumer(it)) {
                applyMap(it)
            } else {
                // Non-matching entries are also copied, so the returned list holds new instances.
                it.copy()
            }
        }
}
