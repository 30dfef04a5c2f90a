/*
 * Holds the terms text, the privacy policy and the agreement-sending status as resources, and
 * derives display text from them.
 */
package app.terms.logic

import app.auth.state.Resource
import app.model.AppText2
import ui.core.MviState

internal data class TermsState internal constructor(
    val myJcbTerms: Resource<AppText2?> = Resource.Empty,
    val privacyPolicy: Resource<AppText2?> = Resource.Empty,
    val readInfoSendingStatus: Resource<Unit> = Resource.Success(Unit)
) : MviState {
    /**
     * Computed once at construction, and empty when there is no value or no text.
     */
    val myJcbTermsText = myJcbTerms.getOrNull()?.textContents.orEmpty()
    val privacyPolicyText = privacyPolicy.getOrNull()?.textContents.orEmpty()
    val isLoading
        get() = (myJcbTerms is Resource.Failure ||
                privacyPolicy is Resource.Failure)
}
