/*
 * Implements BillingGateway by calling JdepApi endpoints and turning responses into app models
 * through Resource transforms. getEmergencyInfoCache keeps emergency info in an injected ValueSlot
 * and reuses it. Push-setting updates record the chosen flag in SettingsRepository within the
 * response mapping. The last five methods only read or write stored preferences, with no network
 * call.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.unit
import app.di.wrap.ValueSlot
import repository.BillingGateway
import app.pribetra.JdepApi
import app.mapper.ModelMapper
import app.model.AlertType
import app.model.EmergencyInfoHistory
import app.model.NoticeBadge
import app.model.NotificationData
import app.model.NotificationHistory
import app.prefs.SettingsRepository
import jp.co.jaldevik.my.data.api.jdep.models.request.PushNoticeRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.ReadInformationRequest

class NotificationRepositoryImpl(
    private val api: JdepApi,
    private val localDataSource: SettingsRepository,
    private val emergencyCache: ValueSlot<EmergencyInfoHistory>,
) : BillingGateway {

    // Serves the cached emergency info when present; otherwise fetches it and stores the result.
    override suspend fun getEmergencyInfoCache(): Resource<EmergencyInfoHistory> {
        // A cache hit returns at once and skips the network. Within this class, the slot is
        // written only by the tap below.
        emergencyCache.get()?.let { return Resource.Success2(it) }
        val response = api.emergencyInfo()
        return response.mapFlat { res ->
            val resultData = res.resultData
            // The lambda yields null when resultData is absent, so mapFlat decides what that case
            // becomes.
            resultData?.let { ModelMapper.toEmergencyInfo(it) }
        }.tap { emergencyCache.set(it) }
    }

    /**
     * This always fetches and never updates emergencyCache, so a later cached call can still
     * return older data.
     */
    override suspend fun getEmergencyInfo(): Resource<EmergencyInfoHistory> {
        val response = api.emergencyInfo()
        return response.mapFlat { res ->
            val resultData = res.resultData
            resultData?.let { ModelMapper.toEmergencyInfo(it) }
        }
    }

    override suspend fun getNotificationInfo(): Resource<NotificationHistory> {
        val response = api.notificationHistoryInfo()
        return response.mapFlat { res ->
            val data = res.resultData
            if (data != null) {
                // A missing notificationList becomes an empty list, so callers get an empty
                // history rather than none.
                val notifications = data.notificationList?.map {
                    NotificationData(
                        notificationYmd = it.notificationYmd,
                        notificationContents = it.notificationContents,
                        linkDivision = it.linkClass.toLinkDivision(),
                        notificationDivision = it.notificationClass.toNotificationDivision()
                    )
                } ?: emptyList()

                NotificationHistory(
                    notificationList = notifications,
                    unreadNotificationSign = data.unreadNotificationSign
                )
            } else {
                // A missing resultData yields null here, as in the emergency methods.
                null
            }
        }
    }

    override suspend fun patchSwitchTransferInfo(): Resource<Unit> {
        val response = api.switchTransferInfo()
        // The response body is discarded, and only the success or failure outcome is passed on.
        return response.map { it.unit() }
    }

    override suspend fun updateReadInformation(
        noticeBadge: NoticeBadge
    ): Resource<Unit> {
        val request = ReadInformationRequest.createRequest(noticeBadge)
        return api.readInformation(request).map {
            it.unit()
        }
    }

    override suspend fun updatePushNotificationSettings(enabled: Boolean, alertType: AlertType): Resource<Unit> {
        // createRequest takes alertType first and enabled second, the reverse of this method's
        // parameters.
        val request = PushNoticeRequest.createRequest(alertType, enabled)
        return api.pushNotice(request).mapAsync {
            when (alertType) {
                // Each branch stores the same enabled value in the flag that matches the alert
                // type.
                AlertType.DETAILS_CONFIRM -> localDataSource.setBillingStatementEnabled(enabled)
                AlertType.FRAUD_DETECTION -> localDataSource.setNormeVelEnabled(enabled)
                AlertType.OVERDUE -> localDataSource.setOverdueNotificationEnabled(enabled)
            }
        }
    }

    override suspend fun isSubscribed(): Boolean = localDataSource.isBiometricsEnabled()

    /**
     * This always writes true, and nothing in this class writes false.
     */
    override suspend fun renewPlan() = localDataSource.setPlanRenewed(true)

    override suspend fun isTrialActive(): Boolean = localDataSource.isAutoLockEnabled()

    /**
     * As with renewPlan, this only ever stores true.
     */
    override suspend fun cancelPlan() = localDataSource.setRememberLogin(true)

    override suspend fun isEligible(): Boolean = localDataSource.isTermsAccepted()
}
