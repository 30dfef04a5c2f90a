package introduction

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.OtpServiceStatus
import app.model.ServiceStatus2
import ui.core.MviState

/**
 * Immutable state of the introduction screen. Every field defaults to null or false, and handlers
 * replace the whole state through copy.
 */
data class IntroductionState(
    val loginAuth: LoginAuth? = null,
    val registrationStatus: ServiceStatus2? = null,
    val otpServiceStatus: Resource<OtpServiceStatus>? = null,
    val isEvsaNo: Boolean = false
) : MviState
