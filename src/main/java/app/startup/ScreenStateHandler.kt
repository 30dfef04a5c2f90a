package app.startup

import app.action.ActionFlow
import app.auth.state.LoadResult
import app.auth.state.flowWithCallbacks
import repository.BillingGateway
import repository.SessionStore
import repository.Task

class ScreenStateHandler(
  val config: SessionStore,
  val cache: Task,
  val loader: BillingGateway,
) : StartupEventHandler {

  /**
   * Only AppLaunch is handled; state is read, loaded, then the event is re-emitted through the
   * callbacks.
   */
  override suspend fun handle(
    state: StartupState,
    actionFlow: ActionFlow<StartupEvent>,
    event: StartupEvent,
  ) = when (event) {
    is StartupEvent.AppLaunch -> flowWithCallbacks(
      { state },
      { loadState(state) },
      { actionFlow.emit(event) },
    )
  }

  // 緊急通報有りなら緊急通報情報取得を行う
  suspend fun loadState(
    state: StartupState,
  ) = if (state.appLaunch.dataOrNull()?.emergencyExistSign != true) {
    // No emergency flag (or launch data not loaded) means no fetch; an empty list is stored as
    // success.
    f4.a_2.b_2(state.copy(emergencyInfo = LoadResult.Success(emptyList())))
  } else {
    // Any non-success result, including failure, still copies its mapped value into emergencyInfo
    // before taking the a_3 path.
    when (val resultState = loader.pollStatus()) {
      is LoadResult.Success -> f4.a_2.b_2(
        state.copy(emergencyInfo = resultState.map { it.emergencyList }),
      )

      else -> f4.a_2.a_3(
        state.copy(emergencyInfo = resultState.map { it.emergencyList }),
      )
    }
  }
}
