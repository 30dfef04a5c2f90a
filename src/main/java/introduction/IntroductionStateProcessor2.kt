package introduction

import app.auth.state.ApiFailure
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.handleResult
import repository.InventoryService
import repository.OrderSession
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.IntroductionDestination
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class IntroductionStateProcessor2(
    val useCase: OrderSession,
    val repository: InventoryService,
    val dorleRixIntroductionIdlingResource: IdlingResource
) : IntroductionStateProcessor {
    override suspend fun process(
        state: IntroductionState,
        effectChannel: Channel<IntroductionAction>,
        event: IntroductionEvent,
    ): Flow<IntroductionState> {
        // Each event maps to a flow of states; ResetEvent emits one state with isEvsaNo
        // cleared and runs no side effects.
        return when (event) {
            is IntroductionEvent.BackEvent -> flowWithCallbacks(
                HandleLoadScreenCoroutine(
                    processor = this,
                    effects = effectChannel
                ),
                HandleLoadScreenStateCoroutine(
                    processor = this,
                    state = state
                )
            )
            is IntroductionEvent.IdleEvent -> flowWithCallbacks(
                {
                    // The increment is paired with the decrement in onCompletion, so the idling
                    // resource stays busy until the whole flow ends, including on failure.
                    dorleRixIntroductionIdlingResource.increment()
                    emit(state.copy(startResult = Resource.Loading))
                },
                {
                    // A successful load also sets isEvsaNo to true; a failure leaves the
                    // previous value of that flag in the copied state.
                    repository.load().fold(
                        { data ->
                            emit(state.copy(startResult = Resource.Success(data), isEvsaNo = true))
                        },
                        { error ->
                            emit(state.copy(startResult = Resource.Error(error)))
                        }
                    )
                },
                { newState ->
                    // A failed start check either leads to pass selection or is reported as an error effect
                    newState.startResult?.handleResult(onError = { error ->
                        if (error is ApiFailure.PassRequired) {
                            // PassRequired is treated as a navigation step to pass selection
                            // rather than as an error shown to the user.
                            effectChannel.send(
                                IntroductionAction.Navigate(IntroductionDestination.SelectPassDestination)
                            )
                        } else {
                            // The original event is passed along with the error, so the error
                            // effect can refer back to the idle event that failed.
                            effectChannel.send(IntroductionAction.ShowError(error, event))
                        }
                    })
                },
                onCompletion = { dorleRixIntroductionIdlingResource.decrement() }
            )
            is IntroductionEvent.ResetEvent -> flowOf(
                state.copy(isEvsaNo = false)
            )
            is IntroductionEvent.NavigateOnDialogEvent -> flow(
                HandleNavigateScreen(
                    event, effectChannel
                )
            )
        }
    }

}
