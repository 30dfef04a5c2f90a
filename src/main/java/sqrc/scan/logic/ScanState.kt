/*
 * Immutable scan screen state; changes go through copy, as the license step does when it sets
 * isRightLicense.
 */
package sqrc.scan.logic

import app.auth.state.Resource
import app.auth.state.Resource.Success
import app.model.AuthResult
import app.model.EntryPoint
import app.model.RegistrationType
import app.model.ScreenId
import ui.core.MviState

data class ScanState(
    val fromScreenType: ScreenId = ScreenId.LOGIN_TOP,
    val canUseBiometrics: Boolean = false,
    val functionType: EntryPoint = EntryPoint.ADD_AUTH,
    val sqrcIssueType: RegistrationType? = null,
    val sqrcAuthResult: Resource<AuthResult> = Success(AuthResult.RESULT_UNKNOWN),
    val updateAuthMethodResult: Resource<Unit> = Success(Unit),
    val isRightLicense: Boolean = false,
) : MviState
