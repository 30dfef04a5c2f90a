package app.intent

import android.content.Intent
import android.os.Parcelable
import app.auth.state.LoginScreen
import app.auth.state.StartupScreen
import app.auth.state.WebDestination
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.DisplayPage
import app.model.NoticeTabAction
import app.model.PinOperation
import app.model.RegistrationType
import app.model.RetryStatus
import app.model.ScreenId
import app.navigation.SettingScreen
import java.util.ArrayList

/**
 * Intent 作成用ファクトリ。
 */
interface IntentFactory {
    /**
     * Each method builds the Intent that opens one screen.
     */
    fun homeIntent(): Intent

    fun settingsIntent(): Intent

    fun noticeListIntent(): Intent

    /**
     * unauthorizedStatus is nullable; null is passed when there is no unauthorized status to
     * carry.
     */
    fun loginIntent(loginScreen: LoginScreen, unauthorizedStatus: Int?): Intent

    fun usageDetailIntent(): Intent

    fun paymentIntent(): Intent

    fun webIntent(destination: WebDestination): Intent

    fun identityVerificationIntent(): Intent

    /** The eKYC document selection, after the eKYC start screen's consent. */
    fun createEkycIntent(): Intent

    /** The SQRC scan, opened from [fromScreen] for [registrationType]. */
    fun identificationRequest(fromScreen: ScreenId, registrationType: RegistrationType?, isThroughStartIdentify: Boolean): Intent

    /** The SQRC identification screen's link for those without the card: identity verification (eKYC). */
    fun defaultLinkIntent(isThroughStartIdentify: Boolean): Intent

    /** The same link from the card change / passcode screens. */
    fun linkIntent(fromScreen: ScreenId, registrationType: RegistrationType?): Intent

    fun termsIntent(): Intent

    fun settingIntent(settingScreen: SettingScreen): Intent

    fun settingDetailIntent(settingScreen: SettingScreen): Intent

    fun privacyPolicyIntent(): Intent

    fun licenseIntent(): Intent

    fun faqIntent(): Intent

    fun cydeNixIntent(isChange: Boolean): Intent

    fun contactIntent(): Intent

    fun languageIntent(): Intent

    fun countryIntent(): Intent

    /**
     * Defaults to DisplayPage.NONE when no particular page is requested.
     */
    fun displayPageIntent(displayPage: DisplayPage = DisplayPage.NONE): Intent

    fun pointIntent(): Intent

    fun campaignIntent(): Intent

    fun cardInfoIntent(): Intent

    fun settingEditIntent(settingScreen: SettingScreen): Intent

    fun googlePayIntent(): Intent

    /**
     * ArrayList is required here, unlike List, matching the concrete type the Intent extras take.
     */
    fun debitDetailIntent(
        isOverdraft: Boolean,
        menus: ArrayList<DebitDetailMenu>,
        overdraftDetails: ArrayList<DebitOverdraftDetail>,
    ): Intent

    fun walkthroughIntent(): Intent

    fun splashIntent(): Intent

    fun errorIntent(): Intent

    fun mainIntent(): Intent

    /**
     * Opens at ScreenId.LOGIN_TOP with no registration type unless both are given.
     */
    fun registrationIntent(screenId: ScreenId = ScreenId.LOGIN_TOP, registrationType: RegistrationType? = null): Intent

    fun menuIntent(): Intent

    fun completeIntent(): Intent

    fun retryIntent(retryStatus: RetryStatus): Intent

    /**
     * paymentYmd is a date string; cardList carries Parcelable cards for the extras.
     */
    fun paymentDetailIntent(paymentYmd: String, cardList: ArrayList<Parcelable>): Intent

    fun profileIntent(): Intent

    /**
     * unauthorizedStatus follows the same nullable rule as loginIntent.
     */
    fun startupIntent(startupScreen: StartupScreen, unauthorizedStatus: Int?): Intent

    fun passwordChangeIntent(): Intent

    fun registrationInputIntent(screenId: ScreenId, registrationType: RegistrationType, isSdk: Boolean): Intent

    fun emailChangeIntent(): Intent

    fun webViewIntent(): Intent

    fun settingResultIntent(settingScreen: SettingScreen): Intent

    fun qrCodeIntent(): Intent

    fun noticeIntent(noticeTabAction: NoticeTabAction): Intent

    fun cardAdditionIntent(): Intent

    /**
     * isForced distinguishes a forced logout from one the user chose.
     */
    fun logoutIntent(isForced: Boolean): Intent

    fun withdrawalIntent(): Intent

    fun billingIntent(): Intent

    fun statementIntent(): Intent

    fun limitIntent(): Intent

    fun revolvingIntent(): Intent

    fun installmentIntent(): Intent

    fun cashingIntent(): Intent

    /**
     * isLogin defaults to false; screenId has no default and must always be passed.
     */
    fun pinIntent(pinOperation: PinOperation, isLogin: Boolean = false, screenId: ScreenId): Intent

    fun couponIntent(): Intent

    fun shopSearchIntent(): Intent

    fun securityIntent(): Intent

    fun notificationSettingIntent(): Intent

    fun tutorialIntent(): Intent

    fun maintenanceIntent(): Intent

    fun versionUpIntent(): Intent

    fun registrationConfirmIntent(screenId: ScreenId, registrationType: RegistrationType): Intent

    /**
     * The lost or stolen card and trouble contacts, opened from the start's network error dialog.
     */
    fun troubleActivityIntent(): Intent

    fun supportDeskActivityIntent(): Intent

    /**
     * The launcher in a fresh task, as after a cold start.
     */
    fun restartAppIntent(): Intent

    /**
     * The guide for a forgotten ID or password, opened from the ID/password login.
     */
    fun reissue(): Intent

    /**
     * The reissue guide's path for a card without a printed number: the SQRC start.
     */
    fun cardNoNotPrintedReissue(): Intent

    /**
     * The account-balance service screen (bank-account link and balance), opened as a modal.
     */
    fun accountBalanceServiceIntent(): Intent

    /**
     * The account-balance notification setting, opened as a modal child of the service screen.
     */
    fun accountBalanceNotificationIntent(): Intent

    /**
     * The next-payment shortage notice setting, opened as a modal child of the service screen.
     */
    fun nextValteNoNotificationIntent(): Intent

    /**
     * The card switch (plural-card login) screen, opened from a home's card.
     */
    fun cardSwitchIntent(): Intent

    /**
     * The code payment's transaction history (CalraRa).
     */
    fun payCalraRaIntent(): Intent

    /**
     * The abuse detection (NormeVel) setting, from the homes' safety status.
     */
    fun abuseReportIntent(): Intent

    /**
     * The code payment's OTP input, opened from its OTP destination screen.
     */
    fun getFirstIntent(): Intent

    /**
     * The code payment's help desk (GalvoRo), for a member whose OTP can not be used.
     */
    fun getSecondIntent(): Intent

    /**
     * The code payment's choice whether a payment asks for authentication (VelneMex).
     */
    fun velneMexIntent(): Intent

    /**
     * The code payment's passcode check before [settingScreen] is opened.
     */
    fun authIntent(settingScreen: SettingScreen): Intent

    /**
     * The code payment's biometric check before [settingScreen] is opened.
     */
    fun authSettingIntent(settingScreen: SettingScreen): Intent

    /**
     * The code payment's passcode registration, which then opens [settingScreen].
     */
    fun authRegistrationIntent(settingScreen: SettingScreen): Intent

    /**
     * The code payment's 24-hour lock, shown instead of [settingScreen] while the auth is locked.
     */
    fun destinationIntent(settingScreen: SettingScreen): Intent

    /**
     * The code payment's policy, the sign-up's next step after the device check.
     */
    fun createIntent(): Intent
}
