/*
 * Runs the app's launch screen: it initializes push notifications and startup state, fetches the
 * app configuration, and then routes the user to terms agreement, the emergency notice, the
 * tutorial, a login screen or automatic login. Control starts in onCreate, which runs initApp once
 * permissions are settled, and scheduleNavigation then waits 2000 ms before opening fraud
 * detection or calling fetchAppConfig. SettingsCallback stores what the server returns and hands
 * off to proceedAfterSetup, and onActivityResult picks up the flow when each child screen returns
 * OK. The boolean fields carry this state between lifecycle callbacks, API callbacks and activity
 * results, so the order in which they are set matters.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrelor.mbaas.core.NCMB;
import com.solrelor.mbaas.core.NCMBAnalytics;
import com.solrelor.mbaas.core.q;

import java.util.List;

import io.realm.Realm;
import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.AppConfigResponse;
import jp.co.jaldevik.my.api.response.ApiUser;
import jp.co.jaldevik.my.api.response.LoginSettingResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.third.view.activity.FraudDetectionActivity;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.login.LoginActivity;
import jp.co.jaldevik.my.view.activity.login.PasscodeLoginActivity;
import jp.co.jaldevik.my.view.activity.login.fingerprint.FingerprintLoginActivity;
import jp.co.jaldevik.my.view.activity.support.SupportTopActivity;
import jp.co.jaldevik.my.view.contract.splash.SplashContract;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.presenter.splash.NotificationChannelHelper;
import jp.co.jaldevik.my.view.presenter.splash.NotificationSplashPresenter;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import retrofit2.Call;
import retrofit2.Response;

/**
 * スプラッシュ画面
 */
public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    // 利用規約画面
    private static final int TERMS_AGREE_REQUEST_CODE = 1000;
    // 緊急通知画面
    private static final int EMERGENCY_NOTICE_REQUEST_CODE = 1001;
    // 詐欺検知画面
    private static final int REQUEST_CODE_FRAUD = 1002;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is only usable after that call;
     * showOfflineDialog swaps its image.
     */
    @BindView(R.id.splash_image) ImageView splashImage;

    // スプラッシュ画面ダイアログ
    private AlertDialog offlineDialog;
    // プッシュ通知
    private SplashContract.SplashPresenter splashPresenter;
    // 詐欺検知
    private boolean fraudPushPending = false;
    // 新サーバ連携処理をするフラグ
    private boolean newServerFlag = false;
    // trueの場合、利用規約画面に遷移する
    private boolean termsAgreementNeeded;
    // 遷移処理の予約済みフラグ
    private boolean navigationScheduled = false;
    // Runtimeパーミッション許諾・拒否が界面に戻って認識用のFlag
    private boolean permissionChecked = false;
    // 他画面から結果を受け取った場合のフラグ
    private boolean returnedFromActivity = false;
    /**
     * Created fresh by verifyLoginAuth and by the AUTO_LOGIN branch, dismissed by their callbacks,
     * and passed to InquiryNavigator.release in onDestroy; it stays null if neither path ran.
     */
    private LoadingDialog loadingDialog;

    /**
     * If permissions are already granted, the helper returns true, permissionChecked is set and
     * initApp runs here, and onResume later starts navigation. Otherwise the Runnable runs initApp
     * and scheduleNavigation itself once permission is granted, and permissionChecked stays false,
     * so onResume never schedules navigation on that path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       setContentView(R.layout.activity_splash);
       // Must follow setContentView so that splashImage can be bound to a view in the inflated
       // layout.
       ButterKnife.bind(this);

       // ネイティブアプリのパーミッション機能実行チェック
       if (StringUtils.requestPermissionsIfNeeded(this, new Runnable() {
           @Override
           public void run() {
               // パーミッションの許諾した場合にアプリ初期化処理の実行
               initApp();
               scheduleNavigation();
           }
       }, getLocalClassName().toString())) {
            //すでにパーミッション許諾・実行された場合
           permissionChecked = true;
           initApp();
        }
    }

    /**
     * アプリ初期化
     */
    private void initApp() {
        // NCMB通知
        NCMB.initialize(getApplicationContext(), "YOUR_APPLICATION_KEY", "YOUR_CLIENT_KEY");

        // The presenter gets this activity as both context and view, so channel creation reports
        // back through onNotificationChannelCreated or onNotificationChannelError; both of those
        // are empty, so the result is ignored.
        NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        splashPresenter = new NotificationSplashPresenter(this, this, new NotificationChannelHelper(notification));

        splashPresenter.createNotificationChannel(SplashContract.CHANNEL_ID, "MyJCB", SplashContract.NOTIFICATION_TAG);

        // プッシュ通知
        q push = q.n();

        // When push.a() is non-empty, the value is written to the first UserInfo row, and that row
        // is created inside the same transaction if the database has none yet.
        if (StringUtils.isNotEmpty(push.a())) {
            String pushId = push.a();
            Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
            UserInfo user = realm.where(UserInfo.class).findFirst();
            realm.beginTransaction();

            if (user == null) {
                user = realm.createObject(UserInfo.class);
            }

            user.setPushId(pushId);
            realm.commitTransaction();
        }
        //プッシュ通知　開封分析
        NCMBAnalytics.trackAppOpened(getIntent());

        // プッシュ通知からの起動を分析
        Intent intent = getIntent();
        // The splash screen counts as opened from a notification if any one of these three extras
        // is present. That case sends a single content-tracking event tagged with the push
        // category and the LOGIN_AFTER_TOP screen id.
        String PushId = intent.getStringExtra("com.solrelor.mbaas.PushId");
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        if(PushId != null || title != null || message != null) {
            AppConstants.ScreenId scrId = AppConstants.ScreenId.LOGIN_AFTER_TOP;
            AnalyticsTracker.trackContent(AnalyticsTracker.AnalyticsEvent.RETENTION_MEASURES_CONTENTS, AnalyticsTracker.AnalyticsCategory.PUSH.getValue(), scrId.getValue());
        }

        // 詐欺検知のプッシュ通知からの起動かどうか
        String pushKbn = intent.getStringExtra("pushTuchKbn");
        // Calling equals on the constant makes a missing extra (null) give false. Only the exact
        // value of PUSH_FLAG_FRAUD sets the flag, and scheduleNavigation then opens fraud
        // detection instead of fetching the config.
        fraudPushPending = PushFlag.PUSH_FLAG_FRAUD.getValue().equals(pushKbn);
        // ロガー設定
        Context context1 = getApplicationContext();
        // The following log entries record the class of the activity's application context and of
        // that context's own application context. They also record whether each one is a
        // MyApplication.
        AnalyticsLogger.log("I011", "SplashActivity", "onCreate", "1", "Activity.ApplicationContext", context1.getClass().getName());
        AnalyticsLogger.log("I013", "SplashActivity", "onCreate", "2", "Activity.ApplicationContext型一致判定結果",
                (context1 instanceof MyApplication) ? "一致" : "不一致");
        context1 = context1.getApplicationContext();
        AnalyticsLogger.log("I011", "SplashActivity", "onCreate", "3", "Context.ApplicationContext", context1.getClass().getName());
        AnalyticsLogger.log("I013", "SplashActivity", "onCreate", "4", "Context.ApplicationContext型一致判定結果",
                (context1 instanceof MyApplication) ? "一致" : "不一致");

        Application app = getApplication();
        AnalyticsLogger.log("I012", "SplashActivity", "onCreate", "5", "Activity.Application", app.getClass().getName());
        AnalyticsLogger.log("I014", "SplashActivity", "onCreate", "6", "Activity.Application型一致判定結果",
                (app instanceof MyApplication) ? "一致" : "不一致");
        // Compares by reference, so it logs a match only when the application context and
        // getApplication() are the very same object.
        AnalyticsLogger.log("I015", "SplashActivity", "onCreate", "7", "Context/Activity.Applicationインスタンス比較結果",
                (context1 == app) ? "一致" : "不一致");


        // セッションをリセット
        SessionManager.getInstance().reset();

        // Together with the next lines, this clears the session, API and login state, so that
        // every launch through this screen starts logged out with debug mode off.
        ApiManager.getInstance().reset();

        MyApplication application = MyApplication.getInstance(this.getApplicationContext());
        application.resetSession();
        MyApplication.from(MyApplication.getAppContext()).isDebug = false;
        MyApplication.getInstance(this.getApplicationContext()).setLoggedIn(false);

    }

    /**
     * スプラッシュを完了してログイン画面へ
     */
    private void scheduleNavigation() {
        // The current TermId, or null when no UserInfo row exists, is attached to crash logging,
        // and a screen view is tracked. Both happen on every call, even when navigation is not
        // scheduled.
        Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
        UserInfo user = realm.where(UserInfo.class).findFirst();
        AnalyticsLogger.setCustomKey("TermId", user != null ? user.getTermId() : null);
        AnalyticsTracker.trackScreen(AppConstants.ScreenId.SPLASH.getValue());
        // If the offline dialog is still open, nothing is scheduled; its retry button calls
        // fetchAppConfig directly instead.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }

        // onResume calls this method on every resume. navigationScheduled stops a second delayed
        // fetch after the first one is queued. returnedFromActivity is set in onActivityResult,
        // which runs before onResume, so the resume that follows a child screen's OK result does
        // not restart the flow.
        if (!returnedFromActivity && !navigationScheduled) {
            navigationScheduled = true;

            // Handler() with no arguments binds to the current thread's looper, so the Runnable
            // runs on the main thread about 2000 ms after the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fraudPushPending) {
                        startFraudDetection();
                    } else {
                        // 2000 ms後にAPI呼び出し
                        fetchAppConfig();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onNotificationChannelCreated() {

    }

    @Override
    public void onNotificationChannelError() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // permissionChecked is true only when permissions were already granted in onCreate.
        super.onResume();

        if (permissionChecked) {
            scheduleNavigation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not a loading dialog was ever created, so loadingDialog may be null
        // here.
        InquiryNavigator.release(loadingDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled for each request code. Any other result leaves the splash
        // screen in place with no further navigation.
        switch (requestCode) {
            // 利用規約同意後
            case TERMS_AGREE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    returnedFromActivity = true;
                    // Assumes that an OK result from the terms screen carries extras; a null data
                    // or bundle here would throw. When isEmergencyInfoSign is true, the emergency
                    // notice API is checked before the tutorial or login routing.
                    Bundle bundle = data.getExtras();
                    boolean emergencyFlg = bundle.getBoolean("isEmergencyInfoSign");
                    if (emergencyFlg) {
                        checkEmergencyNotice();
                    } else {
                        // 二回目以降
                        if (!LoginPreferences.isTutorialShown(getApplicationContext())) {
                            // The tutorial is shown only while LoginPreferences says it has not
                            // been shown yet. This activity is removed from ActivityStack before
                            // finishAffinity closes the task's activities.
                            startActivity(TutorialActivity.createIntent(getApplicationContext()));
                            ActivityStack.getInstance().remove(this);
                            finishAffinity();
                        } else {
                            navigateByLoginType();
                        }
                    }
                }
                break;
            // 緊急通知画面から戻った場合
            case EMERGENCY_NOTICE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    returnedFromActivity = true;
                    if (!LoginPreferences.isTutorialShown(getApplicationContext())) {
                        startActivity(TutorialActivity.createIntent(getApplicationContext()));
                        ActivityStack.getInstance().remove(this);
                        finishAffinity();
                    } else {
                        navigateByLoginType();
                    }
                }
                break;
            // 詐欺検知
            case REQUEST_CODE_FRAUD:
                if (resultCode == Activity.RESULT_OK) {
                    returnedFromActivity = true;
                    // 遷移
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchAppConfig();
                        }
                    }, 2000);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, and false is returned for it.
        switch (keyCode) {
            // バックキーの無効化
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * 詐欺検知画面の呼び出し
     */
    private void startFraudDetection() {
        // Reports PUSH as the previous screen. Only a RESULT_OK from this screen continues the
        // flow, through onActivityResult.
        startActivityForResult(FraudDetectionActivity.newIntent(getApplicationContext(), FraudDetectionActivity.PreviousScreenType.PUSH), REQUEST_CODE_FRAUD);
    }

    /**
     * アプリ情報を取得する
     */
    private void fetchAppConfig() {
        // An offline device gets the retry dialog without any request being made. Otherwise the
        // response goes to SettingsCallback, wrapped in ApiCallback.
        if (StringUtils.isOffline(getApplicationContext())) {
            showOfflineDialog();
            return;
        }
        // 画面起動時APIリクエスト(アプリ設定)
        ApiClient.getAppConfig(getApplicationContext(), new ApiCallback<AppConfigResponse>(new SettingsCallback()));
    }

    /**
     * カナイズド:緊急通知情報の取得
     */
    private void checkEmergencyNotice() {
        // カナイズド 緊急通知情報の取得
        ApiCallback<ApiUser> callback = new ApiCallback<ApiUser>(new ApiCallback2<ApiUser>() {
            @Override
            public void onSuccess(Call<ApiUser> call, Response<ApiUser> response) {
                // Only two error codes stop the flow with a dialog. Any other error code leaves
                // the switch and falls through to the tutorial or login routing below, the same as
                // a response with no important notice.
                ApiUser apiUser = response.body();
                if (apiUser.isError()) {
                    switch (apiUser.error.getCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showAppVersionDialog(SplashActivity.this);
                            return;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showErrorDialog(SplashActivity.this, apiUser.error.getCode(), true);
                            return;
                    }
                } else {
                    boolean hasImportantData = false;
                    // Stops at the first item marked important. If there is one, the whole
                    // response is stored on MyApplication for EmergencyNoticeActivity, and that
                    // screen is opened for a result. For example, items [false, true] open the
                    // notice, while an empty or absent list skips it.
                    if (StringUtils.hasItems(apiUser.data.items)) {
                        for (ApiUser.EmergencyNoticeData.EmergencyNoticeItem item : apiUser.data.items) {
                            if (item.important) {
                                hasImportantData = true;
                                break;
                            }
                        }
                    }
                    if (hasImportantData) {
                        ((MyApplication)getApplication()).setApiUser(apiUser);
                        Intent intent = EmergencyNoticeActivity.createIntent(getApplicationContext());
                        startActivityForResult(intent, EMERGENCY_NOTICE_REQUEST_CODE);
                        return;
                    }
                }
                // 初回起動のみチュートリアル画面へ
                if (!LoginPreferences.isTutorialShown(getApplicationContext())) {
                    Intent intent = TutorialActivity.createIntent(getApplicationContext());
                    startActivity(intent);
                    ActivityStack.getInstance().remove(SplashActivity.this);
                    finishAffinity();
                } else {
                    navigateByLoginType();
                }
            }

            // A failed notice request does not block startup; it follows the same
            // tutorial-or-login routing as a response with no important notice.
            @Override
            public void onFailure(Call<ApiUser> call, Throwable t) {
                // 初回起動のみチュートリアル画面へ
                if (!LoginPreferences.isTutorialShown(getApplicationContext())) {
                    Intent intent = TutorialActivity.createIntent(getApplicationContext());
                    startActivity(intent);
                    ActivityStack.getInstance().remove(SplashActivity.this);
                    finishAffinity();
                } else {
                    navigateByLoginType();
                }
            }
        });
        // The request runs asynchronously, and every later step happens inside the callback above.
        ApiClient.getEmergencyNotice(getApplicationContext(), callback);
    }

    /**
     * アプリ情報を取得
     */
    public class SettingsCallback implements ApiCallback2<AppConfigResponse> {

        /**
         * Error responses end the flow with a dialog chosen by code: APP_VERSION_ERROR shows the
         * version dialog, API_CLOSE shows the maintenance dialog, and every other code shows the
         * not-available dialog. No navigation follows.
         */
        @Override
        public void onSuccess(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
            final AppConfigResponse settings = response.body();
            if (settings.isError()) {
                switch (settings.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionDialog(SplashActivity.this);
                        break;
                    case API_CLOSE:
                        DialogHelper.showMaintenanceDialog(SplashActivity.this);
                        break;
                    default:
                        DialogHelper.showNotUseDialog(SplashActivity.this);
                        break;
                }
                return;
            }

            // While AccountStatusUpdater reports an update in progress, the response is dropped
            // after the error check, and none of the settings below are stored.
            if (AccountStatusUpdater.isUpdating()) return;

            // カナイズド認証後の遷移のフラグ
            MyApplication.getInstance(getApplicationContext()).setSecure(settings.data.secure);
            // These steps must finish before proceedAfterSetup runs. They store the login method,
            // the notice settings and the TermId that the routing and analytics read later.
            applyAppSettings(settings.data.login.code, settings.data.settings);
            saveTermId(settings.data.termInfo.termId);
            // A null session keeps newServerFlag false and decides terms agreement from the
            // locally stored acceptance. A session object sets newServerFlag and takes
            // termsRequired from the server instead. In that case the local flag is ignored, even
            // when sessionId is null.
            if (settings.data.session == null) {
                newServerFlag = false;
                termsAgreementNeeded = !LoginPreferences.isTermsAccepted(getApplicationContext());
            } else {
                newServerFlag = true;
                if (settings.data.session.sessionId != null) {
                    saveSessionId(settings.data.session.sessionId);
                    String notifyMode = LoginPreferences.getNotifyMode(getApplicationContext());
                    // Logging starts only when the stored notify mode is exactly "1". Any other
                    // value, or no value at all, leaves it off.
                    if ("1".equals(notifyMode)) {
                        AnalyticsLogger.startLogging(getApplicationContext());
                    }
                }
                termsAgreementNeeded = settings.data.session.termsRequired;
            }

            // Checks the login method that came in this response, not the one applyAppSettings has
            // just stored. Every method except PASSCODE clears the saved tokens and login state.
            AppConstants.LoginMethod method = settings.data.login.getLoginMethod();
            // パスコードログイン以外は、トークンのクリア
            if (method != AppConstants.LoginMethod.PASSCODE) {
                LoginPreferences.clearTokens(getApplicationContext());
                LoginPreferences.clearLoginState(getApplicationContext());
            }

            // Posting defers proceedAfterSetup to a later message on this thread's looper, so it
            // runs after this callback has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    proceedAfterSetup();
                }
            });
        }

        @Override
        public void onFailure(Call<AppConfigResponse> call, Throwable t) {
            // Network errors are handled by NetworkErrorHandler. Any other failure shows the same
            // retry dialog that is used when the device is offline.
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(SplashActivity.this);
            } else {
                showOfflineDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to either retry the config fetch or open the
     * support page. While it is showing, scheduleNavigation returns early.
     */
    private void showOfflineDialog() {
        splashImage.setImageResource(R.drawable.bg);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.setting_offline_title));
        builder.setMessage(getString(R.string.setting_offline_description));
        // リトライ処理
        builder.setPositiveButton(getString(R.string.reload), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                fetchAppConfig();
            }
        });
        // サポートTOP画面へ
        builder.setNegativeButton(getString(R.string.open_support_page), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Clearing the flag lets scheduleNavigation queue a new delayed fetch from
                // onResume once the user comes back from the support page, but only on the path
                // where permissionChecked is true.
                navigationScheduled = false;
                Intent intent = SupportTopActivity.createIntent(getApplicationContext());
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        offlineDialog = builder.create();
        offlineDialog.show();
    }

    /**
     * アプリ設定による各種設定
     */
    private void applyAppSettings(String loginCode, List<AppConfigResponse.AppConfigData.AppSettingItem> items) {
        // On first launch (NOT_SETTING), the server's code is ignored and ID_PASSWORD is stored.
        // Otherwise the server's loginCode is parsed and stored, so for example "2" stores 2; a
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        AppConstants.LoginMethod method = LoginPreferences.getLoginMethod(getApplicationContext());
        switch (method) {
            // 1回目起動時
            case NOT_SETTING:
                LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                break;
            // サーバから取得した値を保存
            default:
                LoginPreferences.setLoginMethodCode(getApplicationContext(), Integer.parseInt(loginCode));
                break;
        }

        // Item key "1" sets the push-notice setting and key "2" sets the e-mail setting, and every
        // other key is ignored. The list must be non-null for this loop to run.
        for (AppConfigResponse.AppConfigData.AppSettingItem item : items) {
            if ("1".equals(item.key)) {
                LoginPreferences.setPushNoticeEnabled(getApplicationContext(), item.value);
            } else if ("2".equals(item.key)) {
                LoginPreferences.setEmailNoticeEnabled(getApplicationContext(), item.value);
            }
        }
    }

    /**
     * TermIdを保存する
     */
    private void saveTermId(String termId) {
        // Uses the same single-row pattern as the push id in initApp: the first UserInfo row is
        // updated, or created first when the table is empty.
        Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
        UserInfo user = realm.where(UserInfo.class).findFirst();
        realm.beginTransaction();

        if (user == null) {
            user = realm.createObject(UserInfo.class);
        }

        user.setTermId(termId);
        AnalyticsLogger.setCustomKey("TermId", termId);
        realm.commitTransaction();
    }

    /**
     *サーバー側と連携用のセッションID
     */
    private void saveSessionId(String sessionId) {
        // Stored only when the config response carries a non-null session id.
        LoginPreferences.setSessionId(getApplicationContext(), sessionId);
    }

    /**
     * トークン再認証の失敗時
     */
    private void showLoginAuthError() {
        // Cannot be cancelled; its only button opens LoginActivity and closes this task's
        // activities.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.has_error));
        builder.setMessage(getString(R.string.login_auth_error));
        // ログイン画面へ遷移
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = LoginActivity.createIntent(getApplication());
                startActivity(intent);
                finishAffinity();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Login トークン再認証
     */
    private void verifyLoginAuth() {
        // ローディング表示
        loadingDialog = new LoadingDialog(this);
        // Both outcomes reset the stored login method to ID_PASSWORD and end at
        // showLoginAuthError, so the user always lands on the login screen. A successful body only
        // adds an account-status update first.
        loadingDialog.show();

        ApiClient.getLoginSetting(getApplicationContext(), new ApiCallback<LoginSettingResponse>(
                new ApiCallback2<LoginSettingResponse>() {
                    @Override
                    public void onSuccess(Call<LoginSettingResponse> call, Response<LoginSettingResponse> response) {
                        loadingDialog.dismiss();
                        LoginSettingResponse loginSettings = response.body();
                        LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                        if (loginSettings != null && loginSettings.isSuccess()) {
                            AccountStatusUpdater.updateLoginInfo(AppConstants.LoginMethod.ID_PASSWORD, loginSettings.data.accountStatus, getApplicationContext());
                        }
                        showLoginAuthError();
                    }

                    @Override
                    public void onFailure(Call<LoginSettingResponse> call, Throwable t) {
                        loadingDialog.dismiss();
                        LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                        showLoginAuthError();
                    }
                }
        ));
    }

    /**
     * Reads the stored login method code. When AccountStatusUpdater requires re-authentication for
     * that code, verifyLoginAuth runs instead of the normal route. ID_PASSWORD and PASSWORD_ONLY
     * share the login screen, PASSCODE goes to chooseLoginScreen, and AUTO_LOGIN logs in through
     * the API with LoginAuthListener. Any other method starts no screen.
     */
    private void navigateByLoginType() {
        int code = LoginPreferences.getLoginMethodCode(getApplicationContext());
        if (AccountStatusUpdater.isAuthRequired(code, getApplicationContext())) {
            verifyLoginAuth();
        } else {
            AppConstants.LoginMethod method = AppConstants.LoginMethod.fromCode(code);
            switch (method) {
                // ID・パスワード共通ログイン
                case ID_PASSWORD:
                    // パスワードのみログイン
                case PASSWORD_ONLY:
                    startActivity(LoginActivity.createIntent(getApplication()));
                    finishAffinity();
                    break;
                case PASSCODE:
                    startActivity(chooseLoginScreen());
                    finishAffinity();
                    break;
               // 自動ログイン
               case AUTO_LOGIN:
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    // Passes null as the third argument and relies on the AUTO_LOGIN method alone;
                    // the loading dialog created just above is dismissed or handed on by
                    // LoginAuthListener.
                    ApiClient.login(getApplicationContext(), AppConstants.LoginMethod.AUTO_LOGIN, null,
                            new ApiCallback<AccountInfo>(new LoginAuthListener()));
                   break;
            }
        }
    }

    // 端末の設定に応じてパスコードログイン・指紋認証ログイン振り仕分け
    private Intent chooseLoginScreen() {
        // The passcode screen is used unless fingerprint is both available on the device and
        // enabled in preferences. Login state is cleared only on the fingerprint path.
        if (!StringUtils.isFingerprintAvailable(this) || !LoginPreferences.isFingerprintEnabled(this)) {
            return PasscodeLoginActivity.createIntent(this);
        }
        LoginPreferences.clearLoginState(getApplicationContext());
        return FingerprintLoginActivity.createIntent(this);
    }

    /**
     *  Common entrance for all setups completed in SettingsCallback.
     *  Centralises the next-screen navigation logic.
     */
    private void proceedAfterSetup() {

        // Checks run in a fixed order: terms agreement, then the secure flag from the config,
        // which triggers the emergency notice check, then the first-launch tutorial, and finally
        // login-type routing. Only the first match runs.
        if (termsAgreementNeeded) {
            Intent intent = TermsAgreementActivity.createIntent(getApplicationContext());

            Bundle b = new Bundle();
            b.putBoolean("newServerFlg", newServerFlag);
            intent.putExtras(b);
            startActivityForResult(intent, TERMS_AGREE_REQUEST_CODE);
            // This activity is added to ActivityStack while the terms screen is open. The tutorial
            // branches remove it before calling finishAffinity.
            ActivityStack.getInstance().add(this);

        } else if (MyApplication.getInstance(getApplicationContext()).isSecure()) {
            checkEmergencyNotice();
        } else if (!LoginPreferences.isTutorialShown(getApplicationContext())) {
            startActivity(TutorialActivity.createIntent(getApplicationContext()));
            ActivityStack.getInstance().remove(this);
            finishAffinity();
        } else {
            navigateByLoginType();
        }
    }

    /**
     * ユーザトークン再認証
     */
    public class LoginAuthListener implements ApiCallback2<AccountInfo> {

        /**
         * Every error response, and a locked account, first tracks LOGIN_ERROR and dismisses the
         * loading dialog. Most of these dialogs then reset the login method to ID_PASSWORD and
         * send the user to LoginActivity; APP_VERSION_ERROR, LOGIN_SYSTEM_INITIALIZATION and
         * USER_IDENTIFIER_EXPIRED only show a dialog.
         */
        @Override
        public void onSuccess(Call<AccountInfo> call, Response<AccountInfo> response) {
            AccountInfo accountInfo = response.body();
            if (accountInfo.isError()) {
                AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
                loadingDialog.dismiss();
                switch (accountInfo.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionDialog(SplashActivity.this);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showErrorDialog(SplashActivity.this, accountInfo.error.getCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showMessageDialog(SplashActivity.this, getString(R.string.error_maintenance), getString(R.string.not_use_myj_app_maintenance),
                                getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // ログインタイプの記憶をリセット
                                        LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                                        // ログイン画面遷移
                                        Intent intent = LoginActivity.createIntent(getApplication());
                                        startActivity(intent);
                                        finishAffinity();
                                    }
                                });
                        return;
                    case USER_IDENTIFIER_EXPIRED:
                        DialogHelper.showErrorDialog(SplashActivity.this, accountInfo.error.getCode(), true);
                        return;
                    default:
                        DialogHelper.showMessageDialog(SplashActivity.this, getString(R.string.has_error), getString(R.string.not_use_myj_app),
                                getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // ログインタイプの記憶をリセット
                                        LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                                        // ログイン画面遷移
                                        Intent intent = LoginActivity.createIntent(getApplication());
                                        startActivity(intent);
                                        finishAffinity();
                                    }
                                });
                        return;
                }
            }
            // Checked only after the error switch, so this runs only when the response carries no
            // error.
            if (accountInfo.account.isLocked()) {
                AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
                loadingDialog.dismiss();
                DialogHelper.showLockedDialog(SplashActivity.this, accountInfo.account.lockMessage,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ログインタイプの記憶をリセット
                                LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getCode());
                                // ログイン画面遷移
                                Intent intent = LoginActivity.createIntent(getApplication());
                                startActivity(intent);
                                finishAffinity();
                            }
                        });
                return;
            }

            // セッションをリセットする
            MyApplication application = MyApplication.getInstance(getApplicationContext());
            // On a successful automatic login, the session is reset again before the new login's
            // data is stored.
            application.resetSession();

            // ユーザー属性設定
            if (response != null) {
                // The hash comes from the stored login method and is used as the key for the
                // token, session and user-key values that are saved from this response.
                String hash = AnalyticsTracker.encodeHash(LoginPreferences.getLoginMethod(getApplicationContext()));
                AnalyticsTracker.storeToken(response, hash, getApplicationContext());
                AnalyticsTracker.storeSession(response, hash, getApplicationContext());
                AnalyticsTracker.storeUserKey(hash, getApplicationContext());
            }

            AppInitializer appInitializer = AppInitializer.getInstance();
            appInitializer.init(getApplicationContext());

            // Saved tokens and login state are cleared after a successful automatic login, before
            // the flags are reset through resetAndPost.
            LoginPreferences.clearTokens(getApplicationContext());
            LoginPreferences.clearLoginState(getApplicationContext());
            resetAndPost(new Runnable() {
                @Override
                public void run() {

                }
            });

            try {
                // Writes the returned user id into the first UserInfo row. Any exception in this
                // block is logged and then rethrown, so it still propagates out of onSuccess.
                Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
                UserInfo user = realm.where(UserInfo.class).findFirst();
                realm.beginTransaction();

                user.setUserId(accountInfo.account.user.userId);
                AnalyticsLogger.log("I004", "SplashActivity.LoginAuthListener", "onSuccess", "1",
                        "ユーザー識別子判定(書込)", AnalyticsLogger.hashUserId(accountInfo.account.user.userId));
                realm.commitTransaction();
            } catch (Exception e) {
                AnalyticsLogger.logError(e);
                throw e;
            }

            // アプリケーション管理
            ((MyApplication) getApplication()).setApiAccount(accountInfo);

            // The loading dialog is handed to AuthFlowHelper here and is not dismissed in this
            // method, unlike the error paths. The account sync call follows.
            AuthFlowHelper.start(SplashActivity.this, loadingDialog);
            ApiClient.syncAccount(getApplicationContext());
        }

        @Override
        public void onFailure(Call<AccountInfo> call, Throwable t) {
            AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
            // ローディングを閉じる
            loadingDialog.dismiss();

            // Same split as SettingsCallback.onFailure: network errors go to NetworkErrorHandler,
            // and any other failure shows the retry dialog.
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(SplashActivity.this);
            } else {
                showOfflineDialog();
            }
        }

        /**
         * Resets the login flags and pending state right away, then posts the callback to this
         * thread's looper. The only caller passes an empty Runnable, so the reset is its only
         * effect.
         */
        public void resetAndPost(Runnable callback) {
            LoginPreferences.resetFlags(getApplicationContext());
            LoginPreferences.clearPending(getApplicationContext());
            Handler handler = new Handler();
            handler.post(callback);
        }
    }

    /**
     * Maps each push type to the string carried in the "pushTuchKbn" extra. Only PUSH_FLAG_FRAUD
     * is compared against that extra, in initApp.
     */
    public enum PushFlag {
        PUSH_FLAG_FRAUD("03"),
        PUSH_FLAG_UNKNOWN("unknown");

        private final String value;

        PushFlag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
