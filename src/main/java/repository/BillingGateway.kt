package repository

import app.auth.state.Resource
import app.model.AlertType
import app.model.EmergencyInfoHistory
import app.model.NoticeBadge
import app.model.NotificationHistory

interface BillingGateway {
    suspend fun getNotificationInfo(): Resource<NotificationHistory>
    suspend fun patchSwitchTransferInfo(): Resource<Unit>
    suspend fun updateReadInformation(coupon: NoticeBadge): Resource<Unit>
    suspend fun isSubscribed(): Boolean
    suspend fun renewPlan()
    suspend fun isTrialActive(): Boolean
    suspend fun cancelPlan()
    suspend fun isEligible(): Boolean
    /**
     * Shares the EmergencyInfoHistory type with getEmergencyInfo, so callers handle both results
     * the same way.
     */
    suspend fun getEmergencyInfoCache(): Resource<EmergencyInfoHistory>
    suspend fun updatePushNotificationSettings(immediate: Boolean, alertType: AlertType): Resource<Unit>
    suspend fun getEmergencyInfo(): Resource<EmergencyInfoHistory>
}
