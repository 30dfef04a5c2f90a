/*
 * Passes PageSession calls through to AuthService, each to one AuthService method, and supplies
 * the user's webOneCode when listing entries.
 */
package app.repository

import app.marketing.AuthService
import app.di.wrap.ValueGetter
import app.model.RecommendationInfo
import app.model.UserTrackingInfo
import repository.PageSession

class RecommendationRepositoryImpl(
    private val authService: AuthService,
    private val userInfo: ValueGetter<UserTrackingInfo?>,
) : PageSession {
    override fun getEntries(): List<RecommendationInfo> {
        // If there is no tracking info or no webOneCode, the elvis returns an empty list early and
        // AuthService is never called.
        return authService.getMessages(userInfo.get()?.webOneCode ?: return emptyList())
    }

    override fun removeAttribute(recommendationInfoId: String) {
        authService.deleteMessage(recommendationInfoId)
    }

    /**
     * This marks the message as read rather than deleting it; deletion goes through
     * removeAttribute.
     */
    override fun removeItem(recommendationInfoId: String) {
        authService.setMessageRead(recommendationInfoId)
    }

    override fun setAttribute(webOneCode: String, personalNumber: String) {
        authService.setAttribute(webOneCode, personalNumber)
    }
}
