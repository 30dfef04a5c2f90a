package login.jsecure.useterms

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the screen busy, then clears setting data to empty before the next step.
 */
suspend fun FlowCollector<UseTermsState>.emitConsentTapped(
    processor: JSecureUseTermsStateProcessor,
    state: UseTermsState
) {
    processor.jSecureUseTermsScreenIdlingResource.increment()
    val consentState = state.copy(
        jSecureRegisterSettingData = Resource.Empty
    )

    emit(consentState)
}
