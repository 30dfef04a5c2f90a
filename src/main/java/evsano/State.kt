/*
 * Screen state whose defaults show loading, dismiss the basic-auth dialog and hold Right.
 */
package evsano

import arrow.core.Either
import ui.core.MviState
import ui.core.SignInState

data class State(
    val showLoading: Boolean = true,
    val basicAuthDialogState: SignInState = SignInState.Dismissed,
    val orAlreadyErrorEither: Either<Unit, Unit> = Either.Right(Unit)
) : MviState
