/*
 * Turns menu events into flows of new states. A refresh reloads the login auth. A selection first
 * emits a loading state, then fetches the auth method and emits the result. Any failure found in
 * the emitted states is reported as an error dialog through the action channel.
 */
package app.cardinfo.passcodemenu

import app.auth.state.flowWithCallbacks
import repository.CatalogApi
import repository.OrderSession
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class MenuStateProcessor(
  private val loginAuthService: OrderSession,
  private val authMethodService: CatalogApi
) : MenuStore {

  override suspend fun process(
    state: MenuState,
    dispatcher: Channel<MenuAction>,
    event: MenuEvent
  ): Flow<MenuState> = when (event) {
    is MenuEvent.Refresh -> flowWithCallbacks(
      uploadData = {
        initializeCoroutine(state, this@MenuStateProcessor, this)
      }
    )
    is MenuEvent.Select -> {
      val (action) = event
      // All three callbacks use the state captured when the event arrived, so the dialog's service
      // flag reflects the login auth from before the selection.
      flowWithCallbacks(
        onStart = {
          selectCoroutine(state, this)
        },
        uploadData = {
          selectWithAuthCoroutine(
            state,
            action,
            this,
            authMethodService
          )
        },
        onEachEmit = { newState ->
          selectFlowCoroutine(state, newState, dispatcher, action, event)
        }
      )
    }
  }

  // Right with the login auth filled in when one is available, Left with it cleared otherwise
  internal fun getLoginAuth(state: MenuState): Either<MenuState, MenuState> =
    loginAuthService.getCurrentQuote()?.let {
      // Left and Right carry the same kind of state, so the caller can branch on whether a quote
      // existed.
      state.copy(loginAuth = it).right()
    } ?: state.copy(loginAuth = null).left()
}
