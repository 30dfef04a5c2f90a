/*
 * Builds a new Intent for each navigation target of the app, keeping no state between calls. Most
 * targets are named by a class-name string under a fixed package prefix through intentOf, so the
 * Activity is only looked up when the Intent is started. A few use class literals. Web pages go
 * through webIntent: a WebDestination resolves its URL from appConfig, and webContents wraps that
 * URL for WebContentsActivity. Many methods simply return another method's Intent, so changing a
 * shared target changes every alias as well.
 */
package app.intent

import jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic.RealGarneRexHistoryViewModel
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.auth.state.LoginScreen
import app.auth.state.StartupScreen
import app.auth.state.WebDestination
import app.model.AppConfig
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.DisplayPage
import app.model.NoticeTabAction
import app.model.PinOperation
import app.model.RegistrationType
import app.model.RetryStatus
import app.model.ScreenId
import app.navigation.SettingScreen
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity
import jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity
import jp.co.jaldevik.my.ui.notification.emergency.EmergencyInfoActivity
import jp.co.jaldevik.my.ui.startup.notification.NotificationPermissionActivity
import jp.co.jaldevik.my.ui.startup.terms.TermsActivity
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import java.util.ArrayList

/**
 * The app's [IntentFactory]. Screens of parts not yet in the build are named by class name, so the
 * Intent resolves once the Activity is built.
 */
internal class RealIntentFactory(
    private val context: Context,
    private val appConfig: AppConfig,
) : IntentFactory {

    /**
     * setClassName with a Context uses that context's package, so "login.MainActivity" becomes
     * jp.co.jaldevik.my.ui.login.MainActivity in this app. A wrong or absent class name only fails
     * when the Intent is started, with ActivityNotFoundException.
     */
    private fun intentOf(className: String): Intent =
        Intent().setClassName(context, "jp.co.jaldevik.my.ui.$className")

    /**
     * Every in-app web page opens in WebContentsActivity, with the URL carried in the "TARGET_URL"
     * extra.
     */
    private fun webContents(url: String): Intent =
        Intent(context, WebContentsActivity::class.java).putExtra("TARGET_URL", url)

    /**
     * Home is also returned by mainIntent and is the base of displayPageIntent, so changing this
     * class name moves all three.
     */
    override fun homeIntent(): Intent = intentOf("main.MainNavigationActivity")

    override fun settingsIntent(): Intent = intentOf("settings.login.menu.LoginSettingsMenuActivity")

    override fun noticeListIntent(): Intent = intentOf("notification.notificationlist.NotificationListActivity")

    /**
     * The when covers every LoginScreen value, so adding a new value stops compilation until it
     * gets a branch here.
     */
    override fun loginIntent(loginScreen: LoginScreen, unauthorizedStatus: Int?): Intent =
        when (loginScreen) {
            LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN -> intentOf("login.MainActivity")
            LoginScreen.EKYC -> intentOf("ekyc.bririlio.BririLioActivity")
            // SQRC reuses the SQRC registration start screen and marks it as coming from
            // SECOND_LOGIN through that screen's code.
            LoginScreen.SQRC -> registrationIntent(ScreenId.SECOND_LOGIN)
            LoginScreen.OTP -> intentOf("login.otp.destination.TwoFactorOTPDestinationActivity")
            // EASY_LOGIN opens the same settings menu as settingsIntent, plus the "launch mode"
            // extra set to MODE_EASY.
            LoginScreen.EASY_LOGIN -> intentOf("settings.login.menu.LoginSettingsMenuActivity")
                .putExtra("launch mode", LoginSettingsMenuActivity.LaunchMode.MODE_EASY)
            LoginScreen.J_SECURE -> intentOf("login.jsecure.JSecureUseTermsActivity")
            LoginScreen.SW_TRANSFER -> intentOf("login.torvetro.TorveTroActivity")
            // NEW_TASK with CLEAR_TASK removes every Activity of the task, so after login the home
            // is the root and Back cannot return to the login screens.
            LoginScreen.HOME -> homeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun usageDetailIntent(): Intent = intentOf("usagestatus.latestusagereport.LatestUsageReportActivity")

    override fun paymentIntent(): Intent = intentOf("usagestatus.paymentreport.PaymentReportActivity")

    /**
     * The URL is resolved at call time from appConfig, so the same WebDestination can give
     * different URLs under different configs.
     */
    override fun webIntent(destination: WebDestination): Intent = webContents(destination.resolveUrl(appConfig))

    override fun identityVerificationIntent(): Intent = intentOf("ekyc.bririlio.BririLioActivity")

    override fun createEkycIntent(): Intent = intentOf("ekyc.select.EkycDocumentSelectionActivity")

    /**
     * A null registrationType is sent as -1 and any other value as its ordinal. For example, the
     * third enum constant arrives as 2, so the reader must decode the same ordinal order.
     */
    override fun identificationRequest(fromScreen: ScreenId, registrationType: RegistrationType?, isThroughStartIdentify: Boolean): Intent =
        intentOf("sqrc.scan.SqrcScanActivity").putExtra("fromScreenType", fromScreen.code)
            .putExtra("sqrcIssueType", registrationType?.ordinal ?: -1).putExtra("isThroughStartIdentify", isThroughStartIdentify)

    override fun defaultLinkIntent(isThroughStartIdentify: Boolean): Intent = identityVerificationIntent()

    override fun linkIntent(fromScreen: ScreenId, registrationType: RegistrationType?): Intent = identityVerificationIntent()

    override fun termsIntent(): Intent = webIntent(WebDestination.KiteiPage)

    /**
     * The setting screen is passed under "DESTINATION_SCREEN_KEY". settingDetailIntent,
     * settingEditIntent, settingResultIntent and authRegistrationIntent all return this same
     * Intent.
     */
    override fun settingIntent(settingScreen: SettingScreen): Intent =
        intentOf("dorlerix.ixmetec.DorleRixIxmeTecActivity").putExtra("DESTINATION_SCREEN_KEY", settingScreen)

    override fun settingDetailIntent(settingScreen: SettingScreen): Intent = settingIntent(settingScreen)

    override fun privacyPolicyIntent(): Intent = webIntent(WebDestination.PrivacyPolicy)

    override fun licenseIntent(): Intent = intentOf("mypage.aboutapplication.AboutApplicationActivity")

    override fun faqIntent(): Intent = webIntent(WebDestination.JFaqHome)

    override fun cydeNixIntent(isChange: Boolean): Intent = intentOf("settings.login.passcode.CydeNixActivity")

    override fun contactIntent(): Intent = webIntent(WebDestination.InternetContact)

    override fun languageIntent(): Intent = intentOf("mypage.aboutapplication.AboutApplicationActivity")

    override fun countryIntent(): Intent = intentOf("other.fendenia.FendeNiaPhonesActivity")

    /** The main screen (one task) opens the page of the link from this extra in its onNewIntent. */
    override fun displayPageIntent(displayPage: DisplayPage): Intent =
        homeIntent().putExtra("dynamicLinkDestination", displayPage.pageId)

    override fun pointIntent(): Intent = intentOf("point.usepoint.UsePointActivity")

    override fun campaignIntent(): Intent = intentOf("campaign.entry.EntryCampaignActivity")

    override fun cardInfoIntent(): Intent = intentOf("cardinfo.top.CardInfoActivity")

    override fun settingEditIntent(settingScreen: SettingScreen): Intent = settingIntent(settingScreen)

    override fun googlePayIntent(): Intent = intentOf("googlepay.gpaystartsetting.GooglePayStartSettingActivity")

    /**
     * The extra keys come from RealGarneRexHistoryViewModel constants, so writer and reader share
     * one set of names. The lists are ArrayLists because putParcelableArrayListExtra only accepts
     * ArrayList.
     */
    override fun debitDetailIntent(
        isOverdraft: Boolean,
        menus: ArrayList<DebitDetailMenu>,
        overdraftDetails: ArrayList<DebitOverdraftDetail>,
    ): Intent = intentOf("usagestatus.debitusagehistory.DebitUsageHistoryActivity")
        .putExtra(RealGarneRexHistoryViewModel.IS_OVERDRAFT, isOverdraft)
        .putParcelableArrayListExtra(RealGarneRexHistoryViewModel.DEBIT_DETAIL_MENU_LIST, menus)
        .putParcelableArrayListExtra(RealGarneRexHistoryViewModel.DEBIT_OVERDRAFT_DETAIL_LIST, overdraftDetails)

    override fun walkthroughIntent(): Intent = intentOf("startup.walkthrough.WalkThroughActivity")

    /**
     * Splash uses a class literal rather than intentOf, so the class must exist at compile time.
     */
    override fun splashIntent(): Intent = Intent(context, StartupActivity::class.java)

    override fun errorIntent(): Intent = intentOf("ekyc.error.EkycErrorActivity")

    override fun mainIntent(): Intent = homeIntent()

    /**
     * The extras use the same encoding as identificationRequest: the screen code under
     * "fromScreenType", and the ordinal or -1 under "sqrcIssueType".
     */
    override fun registrationIntent(screenId: ScreenId, registrationType: RegistrationType?): Intent =
        intentOf("sqrc.identification.SqrcStartIdentificationActivity").putExtra("fromScreenType", screenId.code)
            .putExtra("sqrcIssueType", registrationType?.ordinal ?: -1)

    override fun menuIntent(): Intent = intentOf("mypage.mypage.MyPageActivity")

    override fun completeIntent(): Intent = intentOf("googlepay.maincardcomplete.MainCardSettingCompleteActivity")

    override fun retryIntent(retryStatus: RetryStatus): Intent = intentOf("sqrc.error.SqrcReadingErrorActivity")

    /**
     * This targets the same Activity as usageDetailIntent, adding a target date and a card list.
     * The keys contain spaces and must match the reader's keys character for character.
     */
    override fun paymentDetailIntent(paymentYmd: String, cardList: ArrayList<Parcelable>): Intent =
        intentOf("usagestatus.latestusagereport.LatestUsageReportActivity").putExtra("target ymd", paymentYmd)
            .putParcelableArrayListExtra("usage ymd list", cardList)

    override fun profileIntent(): Intent = intentOf("mypage.mypage.MyPageActivity")

    /**
     * The when is exhaustive over StartupScreen. SPLASH and WALK_THROUGH reuse splashIntent and
     * walkthroughIntent; the other screens are built directly.
     */
    override fun startupIntent(startupScreen: StartupScreen, unauthorizedStatus: Int?): Intent =
        when (startupScreen) {
            StartupScreen.SPLASH -> splashIntent()
            StartupScreen.TERMS_OF_USE -> Intent(context, TermsActivity::class.java)
            StartupScreen.EMERGENCY_INFORMATION -> Intent(context, EmergencyInfoActivity::class.java)
            StartupScreen.WALK_THROUGH -> walkthroughIntent()
            StartupScreen.NOTIFICATION_PERMISSION -> Intent(context, NotificationPermissionActivity::class.java)
            StartupScreen.LOGIN_TOP -> intentOf("login.MainActivity")
        }

    override fun passwordChangeIntent(): Intent = webIntent(WebDestination.ChangePasswordInput)

    override fun registrationInputIntent(screenId: ScreenId, registrationType: RegistrationType, isSdk: Boolean): Intent =
        webIntent(WebDestination.RegistIdInput)

    override fun emailChangeIntent(): Intent = webIntent(WebDestination.ChangeMailAddressInput)

    override fun webViewIntent(): Intent = Intent(context, WebContentsActivity::class.java)

    override fun settingResultIntent(settingScreen: SettingScreen): Intent = settingIntent(settingScreen)

    override fun qrCodeIntent(): Intent = intentOf("dorlerix.codedisplay.DorleRixCodeDisplayActivity")

    /**
     * The notice list gets the tab action's ordinal under "InitActionKey", so reordering
     * NoticeTabAction changes which action the list receives.
     */
    override fun noticeIntent(noticeTabAction: NoticeTabAction): Intent =
        noticeListIntent().putExtra("InitActionKey", noticeTabAction.ordinal)

    override fun cardAdditionIntent(): Intent = webIntent(WebDestination.NewCardOrder)

    /**
     * Logout goes through restartAppIntent, so it lands on a fresh splash task.
     */
    override fun logoutIntent(isForced: Boolean): Intent = restartAppIntent()

    override fun withdrawalIntent(): Intent = webIntent(WebDestination.CancelIdInput)

    override fun billingIntent(): Intent = intentOf("mypage.billingstatement.BillingStatementActivity")

    override fun statementIntent(): Intent = webIntent(WebDestination.MypageStatementGuide)

    override fun limitIntent(): Intent = intentOf("usagestatus.availableamount.AboutAvailableAmountActivity")

    override fun revolvingIntent(): Intent = intentOf("usagestatus.paymentguidance.AboutRevolvingPaymentAndOtherActivity")

    override fun installmentIntent(): Intent = webIntent(WebDestination.FinanceAddPaymentMenu)

    override fun cashingIntent(): Intent = intentOf("usagestatus.availableamount.cashing.AboutCashingAvailableAmountActivity")

    /**
     * The PIN operation is put as a whole object under "PIN_OPERATION", next to the screen code
     * under "fromScreenType".
     */
    override fun pinIntent(pinOperation: PinOperation, isLogin: Boolean, screenId: ScreenId): Intent =
        intentOf("cardinfo.auth.settings.change.ChangeCardInfoPasscodeActivity")
            .putExtra("PIN_OPERATION", pinOperation).putExtra("fromScreenType", screenId.code)

    override fun couponIntent(): Intent = intentOf("point.brirevia.BrireViaActivity")

    override fun shopSearchIntent(): Intent = webIntent(WebDestination.ServiceSearch)

    override fun securityIntent(): Intent = intentOf("safetysetting.mysafesetting.MySafetySettingActivity")

    override fun notificationSettingIntent(): Intent = intentOf("mypage.notificationsetting.NotificationSettingActivity")

    override fun tutorialIntent(): Intent = walkthroughIntent()

    override fun maintenanceIntent(): Intent = webIntent(WebDestination.MaintenanceService)

    /**
     * The URL from appConfig is opened with ACTION_VIEW, so whichever external app handles that
     * URL shows it. Uri.parse does not check the string.
     */
    override fun versionUpIntent(): Intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(appConfig.versionUpUrl))

    override fun registrationConfirmIntent(screenId: ScreenId, registrationType: RegistrationType): Intent =
        webIntent(WebDestination.RegistIdInput)

    override fun troubleActivityIntent(): Intent = intentOf("other.fendenia.FendeNiaActivity")

    override fun supportDeskActivityIntent(): Intent = intentOf("other.support.SupportDeskActivity")

    override fun reissue(): Intent = intentOf("login.reissue.IdPasswordReissueActivity")

    override fun cardNoNotPrintedReissue(): Intent = intentOf("sqrc.start.SqrcStartActivity")

    /**
     * This uses the same task-clearing flags as the HOME login branch, so the splash becomes the
     * only Activity and the app starts over from startup.
     */
    override fun restartAppIntent(): Intent =
        splashIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    override fun accountBalanceServiceIntent(): Intent =
        intentOf("safetysetting.accountbalanceservice.AccountBalanceServiceActivity")

    override fun accountBalanceNotificationIntent(): Intent =
        intentOf("safetysetting.accountbalancenotification.AccountBalanceNotificationActivity")

    override fun nextValteNoNotificationIntent(): Intent =
        intentOf("safetysetting.nextpaymentshortagenotification.NextValteNoNotificationActivity")

    override fun cardSwitchIntent(): Intent = intentOf("login.switchlogin.SwitchLoginActivity")

    override fun payCalraRaIntent(): Intent = intentOf("dorlerix.calrara.DorleRixCalraRaActivity")

    override fun abuseReportIntent(): Intent = intentOf("safetysetting.abusedetectionsetting.NormeVelSettingsActivity")

    override fun getFirstIntent(): Intent = intentOf("dorlerix.otpinput.DorleRixOTPInputActivity")

    override fun getSecondIntent(): Intent = intentOf("dorlerix.galvoro.DorleRixGalvoRoActivity")

    override fun velneMexIntent(): Intent = intentOf("dorlerix.velnemex.DorleRixVelneMexActivity")

    /**
     * This uses the same "DESTINATION_SCREEN_KEY" extra as settingIntent, so the passcode check
     * can pass the destination on.
     */
    override fun authIntent(settingScreen: SettingScreen): Intent =
        intentOf("dorlerix.authentication.passcode.DorleRixPasscodeAuthActivity").putExtra("DESTINATION_SCREEN_KEY", settingScreen)

    /**
     * This passes the destination under the same "DESTINATION_SCREEN_KEY" extra, for the biometric
     * check.
     */
    override fun authSettingIntent(settingScreen: SettingScreen): Intent =
        intentOf("dorlerix.authentication.biometric.DorleRixBiometricAuthActivity").putExtra("DESTINATION_SCREEN_KEY", settingScreen)

    override fun authRegistrationIntent(settingScreen: SettingScreen): Intent = settingIntent(settingScreen)

    /**
     * The locked screen also receives the destination under "DESTINATION_SCREEN_KEY".
     */
    override fun destinationIntent(settingScreen: SettingScreen): Intent =
        intentOf("dorlerix.twentyfourlocked.DorleRix24LockedActivity").putExtra("DESTINATION_SCREEN_KEY", settingScreen)

    override fun createIntent(): Intent = intentOf("dorlerix.policy.DorleRixPolicyActivity")
}
