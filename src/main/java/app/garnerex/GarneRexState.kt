package app.garnerex

import app.auth.state.Resource
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import ui.core.MviState

/**
 * Defaults give empty lists, detail shown and a successful session before any load.
 */
data class State(
    val debitDetailMenuList: List<DebitDetailMenu> = listOf(),
    val debitOverdraftDetailList: List<DebitOverdraftDetail> = listOf(),
    val isDisplayDebitDetail: Boolean = true,
    val webViewMainSession: Resource<Unit> = Resource.Success(Unit)
) : MviState

/**
 * The debit usage history's state under the name its processor and steps use.
 */
typealias GarneRexState = State
