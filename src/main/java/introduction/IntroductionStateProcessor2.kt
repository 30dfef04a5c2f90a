package introduction

import app.auth.state.ApiFailure
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import repository.InventoryService
import repository.OrderSession
import androidx.test.espresso.idling.CountingIdlingResource
import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.IntroductionEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class IntroductionStateProcessorImpl(
    val useCase: OrderSession,
    val repository: InventoryService,
    val dorleRixIntroductionIdlingResource: CountingIdlingResource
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
                { handleLoadScreen(effectChannel) },
                { handleLoadScreen(state, this) }
            )
            is IntroductionEvent.IdleEvent -> flowWithCallbacks(
                {
                    // The increment is paired with the decrement in onCompletion, so the idling
                    // resource stays busy until the whole flow ends, including on failure.
                    dorleRixIntroductionIdlingResource.increment()
                    emit(state.copy(otpServiceStatus = Resource.Loading))
                },
                {
                    // A successful load also sets isEvsaNo to true; a failure leaves the
                    // previous value of that flag in the copied state.
                    repository.listStock().foldResourceAsync(
                        { data ->
                            emit(state.copy(otpServiceStatus = Resource.Success(data), isEvsaNo = true))
                        },
                        { error ->
                            emit(state.copy(otpServiceStatus = Resource.Error(error)))
                        }
                    )
                },
                { newState ->
                    // A failed start check either leads to pass selection or is reported as an error effect
                    newState.otpServiceStatus?.onFailure { error ->
                        if (error is ApiFailure.PassRequired) {
                            // PassRequired is treated as a navigation step to pass selection
                            // rather than as an error shown to the user.
                            effectChannel.send(
                                IntroductionAction.StartScreen(IntroductionEffect.SelectPassDestination)
                            )
                        } else {
                            // The original event is passed along with the error, so the error
                            // effect can refer back to the idle event that failed.
                            effectChannel.send(IntroductionAction.ShowDialog(error, event))
                        }
                    }
                },
                onCompletion = { dorleRixIntroductionIdlingResource.decrement() }
            )
            is IntroductionEvent.ResetEvent, IntroductionEvent.DialogClosed -> flowOf(
                state.copy(isEvsaNo = false)
            )
            is IntroductionEvent.NavigateOnDialogEvent -> flow {
                handleNavigateScreen(event, effectChannel)
            }
        }
    }

}
