/*
 * Implements AppLaunchRepository on top of the remote API, flags in preferences, settings in
 * notificationRepository, and two in-memory slots that hold login info and startup info.
 * fetchAppRun takes the app-run result data from the response, and afterGetAppRun2 maps it to
 * AppLaunch. afterGetAppRun2 then requests a terminal token and stores the auto-lock and push
 * settings. After that, loginByType decides whether the session's stored credentials are enough or
 * whether the ID/password login method must be requested. loadSession builds StartupProcessInfo
 * from the saved AppLaunch and the stored flags. sessionFlag and loadingFlag are shared booleans
 * that several methods read and write.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.currentDateTimeString
import app.auth.state.data
import app.campaign.flows.CampaignTopFlows
import app.coroutine.DispatcherProvider
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.model.AppLaunch
import app.model.AppText2
import app.model.AuthData2
import app.model.EmergencyInfoHistory
import app.model.LoginType
import app.model.NavigationTarget2
import app.model.PushNotificationSettingList2
import app.model.StartupProcessInfo
import app.model.TermsDocumentType
import app.model.UsageData
import app.notify.SignInApi
import app.prefs.SettingsRepository
import app.util.asErrorResult
import app.util.url.isNotNullOrEmpty
import auth.model.UserInfo
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodClass
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.PushNotificationClass
import jp.co.jaldevik.my.data.api.jdep.models.response.AppRunResultData

/** 多様なデータおよび状態のリポジトリー */
class AppLaunchRepositoryImpl(
  private val appApi: JdepApi,
  val preferences: CampaignTopFlows,
  val terminalRepository: SignInApi,
  private val notificationRepository: SettingsRepository,
  private val dispatcherProvider: DispatcherProvider,
  private val loginInfoCache: ValueSlot<NavigationTarget2>,
  private val startupInfoCache: ValueSlot<EmergencyInfoHistory>,
) : AppLaunchRepository() {

  /**
   * パスコードを保存する
   * @param token パスコード
   */
  override suspend fun saveToken(token: String) {
    // Stores the token through savePasscode.
    notificationRepository.savePasscode(token)
  }

  override suspend fun loadSession(): Resource<StartupProcessInfo> {
    // The accepted value is fetched first and passed into StartupProcessInfo; when no AppLaunch is
    // saved, return@let makes the whole result Resource.Empty.
    return dispatcherProvider.acceptedList().let { accepted ->
      // アプリ起動情報
      val settings: AppLaunch = getSettings() ?: return@let Resource.Empty
      // 最初の起動かどうかの取得を判定
      val isFirstLaunch: Boolean = notificationRepository.isFirstLaunch().not()
      // 通知を許可するかどうかの取得を判定
      val isNotificationEnable: Boolean = notificationRepository.isCardInfoLockEnabled().not()
      // OS種別判定の取得
      val determineOsType: Int = dispatcherProvider.determineOsType()
      // 未読のお知らせ有無の取得
      val isUnreadEmergencyNotification: Boolean =
        startupInfoCache.get()?.emergencyList?.any {
          // Any unread entry sets the flag; a missing cache or list gives false.
          it.unreadSign
        } ?: false

      // Arguments are positional: settings, first-launch flag, notification flag, accepted, OS
      // type, unread flag.
      Resource.Success(
        StartupProcessInfo(
          settings,
          isFirstLaunch,
          isNotificationEnable,
          accepted,
          determineOsType,
          isUnreadEmergencyNotification,
        ),
      )
    }
  }

  /** 設定 */
  override fun getSettings(): AppLaunch? {
    // A null here makes loadSession return Resource.Empty.
    return preferences.campaignInquiry.get()
  }

  /** セッションを削除する */
  override suspend fun clearSession() {
    // Empties only the login info slot; startup info and preferences stay as they are.
    loginInfoCache.clear()
  }

  override fun setOnline(online: Boolean) {
    // isOnline reads the same sessionFlag.
    preferences.sessionFlag.set(online)
  }

  override fun isOnline(): Boolean {
    return preferences.sessionFlag.get()
  }

  override suspend fun uploadProfile(profile: NavigationTarget2) {
    // Stores the profile in the slot that getProfile reads and clearSession empties.
    loginInfoCache.set(profile)
  }

  override fun isConnected(): Boolean {
    // Reads the same loadingFlag that setLocked writes and sendLaunchLog sets to true.
    return preferences.loadingFlag.get()
  }

  override fun setLocked(locked: Boolean) {
    preferences.loadingFlag.set(locked)
  }

  override fun getProfile(): NavigationTarget2? {
    return loginInfoCache.get()
  }

  override suspend fun fetchItems(name: TermsDocumentType): Resource<AppText2?> {
    // Looks the text up by the document type's code; AppTextMapper returns null when the response
    // has no result data.
    return appApi.appText(name.code).mapFlat(AppTextMapper)
  }

  /** 通知のロックを呼び出します。 */
  override suspend fun logout() {
    // Only turns on the lock-on-launch setting; cached login info is not cleared.
    notificationRepository.setLockOnLaunch(true)
  }

  override suspend fun afterGetAppRun2(appRun: AppRunResultData): Resource<AppLaunch> {
    val launchResult: Resource<AppLaunch> =
      try {
        // Any exception thrown while building AppLaunch becomes Resource.Failure.
        val pushNotificationSettingList =
          appRun.pushNotificationSettingList.map { setting ->
            PushNotificationSettingList2(setting.pushNotificationClass, setting.pushNotificationSign)
          }

        // The response's login method string is compared with each LoginType code's toString();
        // for example, a string that matches no code falls back to ID_PASSWORD.
        val authData =
          AuthData2(
            LoginType.entries.firstOrNull { it.code.toString() == appRun.authData.loginMethodClass }
              ?: LoginType.ID_PASSWORD,
          )
        val emergencyExistSign = appRun.emergencyExistSign
        val usageData =
          UsageData(
            appRun.usageData.userAgreementPageDisplaySign,
            appRun.usageData.userAgreementAgreeClass,
          )
        Resource.Success2(AppLaunch(pushNotificationSettingList, authData, emergencyExistSign, usageData))
      } catch (e: Exception) {
        Resource.Failure(e.asErrorResult())
      }

    return launchResult
      .tapAsync { posted ->
        val target2 = appRun.targetData.terminalId
        // Requests a token with the terminal id and the current date-time string.
        terminalRepository.requestToken(target2, currentDateTimeString())
        // Any login type except CLIENT_APP resets the auto-lock time to 0.
        if (posted.authData.loginMethodClass != LoginType.CLIENT_APP) {
          notificationRepository.setAutoLockTime(0)
        }
        // When a setting maps to no PushNotificationClass, null is passed as the type together
        // with its sign.
        posted.pushNotificationSettingList.forEach { setting ->
          notificationRepository.updateCardInfoSetting(
            PushNotificationClass.fromPushNotificationSettingList(setting)
              ?.toPushNotificationType(),
            setting.pushNotificationSign,
          )
        }
      }
      .flatMapAsync { posted ->
        val sessionInfo = terminalRepository.fetchSession()
        // The session data may be null, in which case loginByType treats non-CLIENT_APP logins as
        // lacking stored credentials.
        loginByType(posted, sessionInfo.data)
      }
  }

  override suspend fun sendLaunchLog(): Resource<Unit> {
    val launchResult: Resource<Unit> =
      try {
        // If clearing throws, loadingFlag is not set and a Failure is returned.
        clearApplicationInfo()
        preferences.loadingFlag.set(true)
        Resource.Success2(Unit)
      } catch (e: Exception) {
        Resource.Failure(e.asErrorResult())
      }

    return launchResult
  }

  override suspend fun fetchAppRun(): Resource<AppRunResultData?> {
    return appApi.appRun().mapFlat(AppRunResultExtractor)
  }

  /**
   * For example, with PASSWORD_ONLY, userId "u1" and an empty authIdPasswordOnly, the check is
   * false and the login method is requested.
   */
  private suspend fun loginByType(appLaunch: AppLaunch, sessionInfo: UserInfo?): Resource<AppLaunch> {
    // ログインタイプ
    val loginType = appLaunch.authData.loginMethodClass

    // ログイン情報が存在する場合
    val accountLoginInfoExists =
      if (loginType == LoginType.CLIENT_APP) {
        true
      } else {
        sessionInfo?.userId.isNotNullOrEmpty() &&
          when (loginType) {
            // The outer check already handles CLIENT_APP, so this branch only keeps the when
            // exhaustive.
            LoginType.CLIENT_APP -> null
            LoginType.ID_PASSWORD -> sessionInfo?.authIdIPass
            LoginType.PASSWORD_ONLY -> sessionInfo?.authIdPasswordOnly
            LoginType.LOGIN_CARD_CHANGE -> sessionInfo?.authIdLocalAuth
            LoginType.AUTO_LOGIN -> sessionInfo?.authIdAutoLogin
          }.isNotNullOrEmpty()
      }

    return if (accountLoginInfoExists) {
      // Credentials exist, so the launch is finalized without another API call.
      Resource.Success2(appLaunch)
        .tapAsync { AppLaunchFinalizer(this, appLaunch)() }
    } else {
      // The ID/password login method is requested whatever the login type is; the response is
      // mapped with the launch, and then the update action runs on the result.
      appLaunch
        .let { appLaunchResult ->
          appApi.appLoginMethod(LoginMethodRequest(LoginMethodClass.ID_PASS.id))
            .map(AccountLoginMethodMapper(appLaunchResult))
        }
        .tapAsync { AppLaunchUpdateAction(this)(it) }
    }
  }

  private suspend fun clearApplicationInfo() {
    // If keepAlive or ping throws, preferences are not cleared.
    appApi.keepAlive()
    appApi.ping()
    preferences.clearAll()
  }
}
