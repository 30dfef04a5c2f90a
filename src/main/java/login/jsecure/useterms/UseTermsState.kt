/*
 * Use-terms screen state: the terms text starts Empty, while the register-setting data starts as
 * Success wrapping a result built from two nulls.
 */
package login.jsecure.useterms

import app.auth.state.Resource
import app.model.AppText2
import app.model.JSecureRegisterSettingResult
import ui.core.MviState

data class UseTermsState(
    val jSecureUseTerms: Resource<AppText2> = Resource.Empty,
    val jSecureRegisterSettingData: Resource<JSecureRegisterSettingResult> = Resource.Success(JSecureRegisterSettingResult(null, null))
) : MviState
