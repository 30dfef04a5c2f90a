package app.startup

import app.auth.state.Resource
import app.auth.state.StartupScreen
import app.auth.state.flowWithCallbacks
import arrow.core.Either
import arrow.core.merge
import repository.BillingGateway
import repository.SessionStore
import repository.Task
import ui.core.ActionFlow

internal class ScreenStateHandler(
  val config: SessionStore,
  val cache: Task,
  val loader: BillingGateway,
) : StartupStore {

  /**
   * LoadData clears both loads, loads the launch info and then the emergency info, and sends the
   * resolved start screen, or the first error, as an effect.
   */
  override suspend fun process(
    state: StartupState,
    actionFlow: ActionFlow<StartupEffect>,
    event: StartupEvent,
  ) = when (event) {
    is StartupEvent.LoadData -> flowWithCallbacks(
      { emit(state.copy(appLaunch = Resource.Empty, emergencyInfo = Resource.Empty, isReLoading = state.isLoading)) },
      { emit(loadState(state.copy(appLaunch = config.getAppLaunch(), isReLoading = false)).merge()) },
      { loaded -> sendEffect(loaded, actionFlow, event) },
    )
  }

  /**
   * Sends nothing while a load is still Empty.
   */
  private suspend fun sendEffect(
    state: StartupState,
    actionFlow: ActionFlow<StartupEffect>,
    event: StartupEvent,
  ) {
    val error = state.appLaunch.getOrError() ?: state.emergencyInfo.getOrError()
    if (error != null) {
      actionFlow.send(StartupEffect.ShowNetworkError(error, event))
    } else if (state.emergencyInfo is Resource.Success) {
      actionFlow.send(
        StartupEffect.HandleAuthError(
          StartupScreen.resolveStartupScreen(StartupScreen.SPLASH, config.loadSession()),
        ),
      )
    }
  }

  // 緊急通報有りなら緊急通報情報取得を行う
  suspend fun loadState(
    state: StartupState,
  ): Either<StartupState, StartupState> = if (state.appLaunch.getOrNull()?.emergencyExistSign != true) {
    // No emergency flag (or launch data not loaded) means no fetch; an empty list is stored as
    // success.
    Either.Right(state.copy(emergencyInfo = Resource.Success(emptyList())))
  } else {
    // Any non-success result, including failure, still copies its mapped value into emergencyInfo
    // before taking the Left path.
    when (val resultState = loader.getEmergencyInfoCache()) {
      is Resource.Success -> Either.Right(
        state.copy(emergencyInfo = resultState.map { it.emergencyList }),
      )

      else -> Either.Left(
        state.copy(emergencyInfo = resultState.map { it.emergencyList }),
      )
    }
  }
}
