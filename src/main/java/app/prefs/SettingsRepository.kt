package app.prefs

import app.model.AlertType
import java.util.Date

/**
 * Suspend accessors for stored app settings; every read and write runs inside a coroutine.
 */
interface SettingsRepository {
    suspend fun getLastNotificationListOpenDate(webOne: String): Date?
    suspend fun getNormeVelEnabled(): Boolean
    suspend fun setNormeVelEnabled(enabled: Boolean)
    suspend fun getBillingStatementEnabled(): Boolean
    suspend fun setBillingStatementEnabled(enabled: Boolean)
    suspend fun getOverdueNotificationEnabled(): Boolean
    suspend fun setOverdueNotificationEnabled(enabled: Boolean)
    suspend fun getFraudPushFirstSet(): Boolean
    suspend fun setFraudPushFirstSet(isSet: Boolean)
    suspend fun getOverduePushFirstSet(): Boolean
    suspend fun setOverduePushFirstSet(isSet: Boolean)
    suspend fun getIsFirstLoginFinished(): Boolean
    suspend fun setIsFirstLoginFinished(finished: Boolean)
    suspend fun isNotificationPermissionDisplayed(): Boolean
    suspend fun setNotificationDisplayed(displayed: Boolean)
    suspend fun isWalkThroughDisplayed(): Boolean
    suspend fun setWalkThroughDisplayed(displayed: Boolean)
    suspend fun getGooglePayOverlayDisplayed(): Boolean
    suspend fun setGooglePayOverlayDisplayed(displayed: Boolean)
    suspend fun getUseBiometricLogin(): Boolean
    suspend fun setUseBiometricLogin(enabled: Boolean)
    suspend fun getInputFailureCountBiometrics(): Int
    suspend fun getInputFailureCountPasscode(): Int
    suspend fun setInputFailureCountPasscode(count: Int)
    suspend fun getAgreementType(): String?
    suspend fun setAgreementType(type: String)
    suspend fun getPayAuthLockTerm(): String?
    suspend fun setPayAuthLockTerm(term: String?)
    suspend fun getPayAuthType(): String?
    suspend fun setPayAuthType(type: String)
    suspend fun getPayServiceRegistrationStatus(): String?
    suspend fun setPayServiceRegistrationStatus(status: String)
    suspend fun updateCardInfoSetting(type: AlertType?, enabled: Boolean)
    suspend fun setIncrementInputFailureCountPasscode()
}
