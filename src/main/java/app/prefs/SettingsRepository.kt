/*
 * Declares the settings store the app reads and writes: on/off flags, user and device IDs,
 * passcode data, auto-lock and card-info-lock settings, failure counters, and a further group of
 * stored values and helpers named as callers use them. Every member is a suspend function, so each
 * call has to run inside a coroutine, and how values are kept is left to the implementation.
 * Boolean and Int getters return plain values, while ID, passcode, term and type getters return
 * nullable types, so callers must handle the case where nothing comes back.
 */
package app.prefs

import app.model.AlertType
import java.util.Date

interface SettingsRepository {
    // 基本設定（自動ログイン・設定系）
    suspend fun setRememberLogin(remember: Boolean)
    suspend fun setBiometricsEnabled(enabled: Boolean)
    suspend fun setSecureScreen(enabled: Boolean)
    suspend fun setNotificationEnabled(enabled: Boolean)
    suspend fun setAnalyticsEnabled(enabled: Boolean)
    suspend fun setTermsAccepted(accepted: Boolean)
    suspend fun setFirstLaunch(isFirst: Boolean)

    /**
     * Read counterparts of the setters above, one per flag and in the same order.
     */
    suspend fun isRememberLoginEnabled(): Boolean
    suspend fun isBiometricsEnabled(): Boolean
    suspend fun isSecureScreenEnabled(): Boolean
    suspend fun isNotificationEnabled(): Boolean
    suspend fun isAnalyticsEnabled(): Boolean
    suspend fun isTermsAccepted(): Boolean
    suspend fun isFirstLaunch(): Boolean

    // ユーザー関連
    suspend fun saveUserId(userId: String)
    suspend fun getUserId(): String?
    suspend fun saveDeviceId(deviceId: String)
    suspend fun getDeviceId(): String?

    // パスコード関連
    suspend fun savePasscodeHash(hash: String)
    /**
     * The return type is nullable, so callers must handle a missing hash.
     */
    suspend fun getPasscodeHash(): String?
    suspend fun setPasscodeEnabled(enabled: Boolean)
    suspend fun isPasscodeEnabled(): Boolean
    suspend fun savePasscode(passcode: String)
    suspend fun getPasscode(): String?
    suspend fun getLastUpdated(passcode: String): Date

    // ロック設定
    suspend fun setAutoLockEnabled(enabled: Boolean)
    suspend fun isAutoLockEnabled(): Boolean
    suspend fun setAutoLockTimeout(timeoutSeconds: Int)
    suspend fun getAutoLockTimeout(): Int

    // カード情報ロック設定
    suspend fun setCardInfoLockEnabled(enabled: Boolean)
    suspend fun isCardInfoLockEnabled(): Boolean
    /**
     * The alert type is nullable, so callers may pass null for it together with the active flag.
     */
    suspend fun updateCardInfoSetting(type: AlertType?, isActive: Boolean)

    // 失敗回数管理
    suspend fun getFailureCount(): Int

    // クリア
    suspend fun clear()

    // 保存値 (UserPrefs の名前)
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
    /**
     * The biometrics failure count has only a getter here; the passcode count can be set directly
     * or raised by setIncrementInputFailureCountPasscode.
     */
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
    suspend fun setIncrementInputFailureCountPasscode()

    // 呼び出し側の名前
    suspend fun isPasscodeSet(): Boolean
    suspend fun isBiometricsAvailable(): Boolean
    suspend fun getAutoLockTime(): Int
    suspend fun setAutoLockTime(time: Int)
    suspend fun getSavedPasscode(): String?
    suspend fun setLockOnLaunch(enabled: Boolean)
    suspend fun deletePasscode(code: String)
    suspend fun verifyPasscode(code: String)
    suspend fun updatePasscode(term: String?)
    suspend fun setPendsLimitLevel(level: Int)
    suspend fun isPasscodeRegistered(): Boolean
    suspend fun setPlanRenewed(renewed: Boolean)
}
