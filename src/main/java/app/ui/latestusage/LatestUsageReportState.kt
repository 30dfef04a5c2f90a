/*
 * Report screen state; all fields have defaults, so State() is the blank state before any load.
 */
package app.ui.latestusage

import app.auth.state.Resource
import app.model.CreditLastUsageDetail
import app.model.LoginAuth
import ui.core.MviState

data class State(
    val ymdList: List<String> = emptyList(),
    val currentYmd: String? = null,
    val loginAuth: LoginAuth? = null,
    val latestUsageDetails: Resource<CreditLastUsageDetail> = Resource.Empty,
) : MviState
