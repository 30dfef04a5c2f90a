/*
 * Gathers debugging data from a remote session, cached campaign state, cookies, shared preferences
 * and app settings, and also reads and edits the QA environment config held by AppConfig. Each
 * data method turns its sources into a map from a Japanese display label to a string, and emits
 * that map once as a Flow. updateAccount and fetchProfile both change the same shared
 * qaEnvironmentConfig object. fetchUser reads that object without changing it. All three emit
 * copy() rather than the live object.
 */
package app.repository

import app.model.AppConfig
import app.model.QaEnvironmentConfig
import app.notify.SignInApi
import app.prefs.SettingsRepository
import app.prefs2.MigrationDataDriver
import app.auth.state.data
import app.auth.state.prettyPrintNested
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.campaign.flows.CampaignTopFlows
import repository.AccountService
import storage.CookieRepository

/**
 * Implements AccountService by delegating to seven injected collaborators. No state is kept beyond
 * their references.
 */
class DebugInfoRepository(
    private val remoteClient: SignInApi,
    private val settings: SettingsRepository,
    private val pushStore: MigrationDataDriver,
    private val prefStore: CampaignTopFlows,
    private val cookieStore: CookieRepository,
    private val localCache: SharedPreferences,
    private val accountInfo: AppConfig
) : AccountService {

    /**
     * fetchSession() runs when this function is called, not when the flow is collected, so the
     * session is read once per call. If data is null, all twelve keys are still present, each
     * mapped to null.
     */
    override suspend fun fetchSettings(): Flow<Map<String, String?>> {
        val userInfo = remoteClient.fetchSession().data
        return flow {
            // mapOf with several pairs keeps insertion order, so consumers see entries in the
            // order listed.
            emit(mapOf(
                "端末識別ID" to userInfo?.deviceId,
                "ユーザ識別子" to userInfo?.userId,
                "認証識別子（ID/Pass)" to userInfo?.authIdIPass,
                "認証識別子２（パスワードのみ）" to userInfo?.authIdPasswordOnly,
                "認証識別子３（アプリ認証）" to userInfo?.authIdLocalAuth,
                "認証識別子４（オートログイン）" to userInfo?.authIdAutoLogin,
                "ログイン用パスコード" to userInfo?.loginPasscode,
                "ExampleWallet都度認証識別子" to userInfo?.dorleRixAuthId,
                "Push先識別ID" to userInfo?.pushId,
                "カードセルフPush先識別ID" to userInfo?.cardSelfPushId,
                "作成日時" to userInfo?.createdAt,
                "更新日時" to userInfo?.updatedAt,
            ))
        }
    }

    /**
     * Overwrites only these three fields on the shared config. Its other fields keep their current
     * values, which fetchProfile can later restore.
     */
    override suspend fun updateAccount(
        config: QaEnvironmentConfig
    ): Flow<QaEnvironmentConfig> {
        accountInfo.qaEnvironmentConfig.qaTargetJoc = config.qaTargetJoc
        accountInfo.qaEnvironmentConfig.qaTargetJamp = config.qaTargetJamp
        accountInfo.qaEnvironmentConfig.myjDomainStaging = config.myjDomainStaging
        return flowOf(accountInfo.qaEnvironmentConfig.copy())
    }

    /**
     * Forwards the flag to settings.setPasscodeEnabled and returns nothing.
     */
    override suspend fun setTracking(enable: Boolean) { settings.setPasscodeEnabled(enable) }

    /**
     * Every get() below runs inside the flow builder, so values are re-read on each collection.
     * Nullable cached responses become null through ?.let, and non-null flags and lists are turned
     * into text.
     */
    override suspend fun loadHeaders(): Flow<Map<String, String?>> {
        return flow {
            emit(mapOf(
                "ExampleWallet認証トークン" to prefStore.selectedCategoryName.get(),
                "生体認証設定識別子" to prefStore.selectCategory.get(),
                "口座情報取得更新要否フラグ" to prefStore.refreshFlag.get().toString(),
                "Weboneコード" to prefStore.campaignApiSession.get()?.webOneCode,
                "個人番号" to prefStore.campaignApiSession.get()?.personalNumber,
                "ホーム画面表示済みフラグ" to prefStore.trackingFlag.get().toString(),
                "アプリ実行状態判定用フラグ" to prefStore.loadingFlag.get().toString(),
                "AA送信済リスト" to prefStore.executionCampaigns.get().prettyPrintNested(),
                "操作記録送信済リスト" to prefStore.sortedCampaigns.get().prettyPrintNested(),
                "アプリ起動レスポンス" to prefStore.campaignInquiry.get()?.let {it.prettyPrintNested()},
                "ログイン認証レスポンス" to prefStore.dealReadInfo.get()?.let{it.prettyPrintNested()},
                "口座情報取得レスポンス" to prefStore.campaignTopState.get()?.let{it.prettyPrintNested()},
                "キャンペーン一覧情報レスポンス" to prefStore.campaignList.get()?.let{it.prettyPrintNested()},
                "ポイント数レスポンス" to prefStore.networkError.get()?.let{it.prettyPrintNested()},
                "ファイナンスメニュー遷移可否判定レスポンス" to prefStore.unreadInfo.get()?.let{it.prettyPrintNested()},
                "緊急情報取得レスポンス" to prefStore.campaignApiResult.get()?.let{it.prettyPrintNested()},
                "Cookie情報" to cookieStore.getCookies().prettyPrintNested()
            ))
        }
    }

    override suspend fun loadPreferences(): Flow<Map<String, String>> {
        // Emits the result of getAllEntries() taken at call time. Unlike the other maps, its
        // values are typed as non-null.
        return flowOf(localCache.getAllEntries())
    }

    /**
     * Read-only counterpart of updateAccount and fetchProfile: it emits a copy of the current
     * shared config.
     */
    override suspend fun fetchUser(): Flow<QaEnvironmentConfig> {
        return flowOf(accountInfo.qaEnvironmentConfig.copy())
    }

    /**
     * Resets the three fields that updateAccount can change. The first two come from the original*
     * values, the third from accountInfo.myjDomainStaging. For example, after updateAccount sets
     * qaTargetJoc to X, this sets it back to originalQaTargetJoc.
     */
    override suspend fun fetchProfile(): Flow<QaEnvironmentConfig> {
        accountInfo.qaEnvironmentConfig.qaTargetJoc = accountInfo.originalQaTargetJoc
        accountInfo.qaEnvironmentConfig.qaTargetJamp = accountInfo.originalQaTargetJamp
        accountInfo.qaEnvironmentConfig.myjDomainStaging = accountInfo.myjDomainStaging
        return flowOf(accountInfo.qaEnvironmentConfig.copy())
    }

    /**
     * Read lazily on collection, like loadHeaders. The DB version is asked for with argument 0.
     * The last entry passes the session's webOneCode, or an empty string when no session or code
     * is stored, and a null result from getLastUpdated stays null.
     */
    override suspend fun loadLabels(): Flow<Map<String, String?>> {
        return flow {
            emit(mapOf(
                "DBバージョン" to pushStore.getCurrentDBVersion(0).toString(),
                "利用規約同意済みフラグ" to settings.getPasscodeHash().toString(),
                "ウォークスルー表示済みフラグ" to settings.isFirstLaunch().toString(),
                "不正検知プッシュ初回設定フラグ" to settings.isPasscodeEnabled().toString(),
                "延滞確定プッシュ初回設定フラグ" to settings.isNotificationEnabled().toString(),
                "初回ログイン完了フラグ" to settings.isPasscodeSet().toString(),
                "Androidログイン時生体認証使用フラグ" to settings.isBiometricsAvailable().toString(),
                "Android生体認証エラー回数" to settings.getAutoLockTime().toString(),
                "パスコードエラー回数" to settings.getFailureCount().toString(),
                "プッシュ通知明細要否フラグ" to settings.isAutoLockEnabled().toString(),
                "不正検知プッシュ通知要否フラグ" to settings.isBiometricsEnabled().toString(),
                "延滞確定プッシュ通知要否フラグ" to settings.isTermsAccepted().toString(),
                "ExampleWallet登録状態" to settings.getSavedPasscode(),
                "ExampleWallet都度認証方式区分" to settings.getUserId(),
                "ExampleWallet都度認証ロック期間" to settings.getPasscode(),
                "Salesforceから取得した最新配信日" to settings.getLastUpdated(prefStore.campaignApiSession.get()?.webOneCode?:"")?.toString(),
            ))
        }
    }

    /**
     * Only calls setSecureScreen(false); this method clears no session, cookie or preference data.
     */
    override suspend fun signOut() { settings.setSecureScreen(false) }
}
