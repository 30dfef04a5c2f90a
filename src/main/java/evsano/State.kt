package evsano

import ui.core.MviState
import ui.core.SignInState

data class State(
    val showLoading: Boolean = true,
    val basicAuthDialogState: SignInState = SignInState.Dismissed,
    val orAlreadyErrorEither: f4.a_2<Unit, Unit> = f4.a_2.b_2(Unit)
) : MviState
