/*
 * Runs the sign-in screen. It filters the ID and password fields, then sends either a
 * password-only or an ID-and-password login request through ApiClient, and LoginAuthListener
 * handles the reply. On success that listener resets session state and stores the user ID in
 * Realm. It then either chains a login-setting request handled by LoginSystemListener or calls
 * navigateAfterLogin, which picks the next screen from the checkbox state and the account's
 * additional-auth flag. The activity and both listeners share the isDisableClickEvent flag and the
 * loadingDialog field: a click sets the flag, and each listener error or failure branch clears it
 * so the button works again.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.LoginSettingResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.support.SupportTopActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_id_edit)
    EditText mLoginIdEdit;
    @BindView(R.id.login_password_edit)
    EditText mLoginPasswordEdit;
    @BindView(R.id.login_check_image)
    ImageView mCheckImage;

    private LoadingDialog loadingDialog;

    /**
     * Both fields share this array. HalfWidthInputFilter runs first and can reject an inserted
     * chunk, then LengthFilter caps the text at 30 characters.
     */
    private InputFilter inputFilters[] = new InputFilter[]{ new HalfWidthInputFilter(), new InputFilter.LengthFilter(30) };
    /**
     * Read once in onCreate. It decides the password-only setup, the request chosen in login() and
     * part of the isAbridgementMode test.
     */
    private AppConstants.LoginMethod loginType;

    // 二重タップ防止判定
    private boolean isDisableClickEvent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        this.mLoginIdEdit.setFilters(inputFilters);
        this.mLoginPasswordEdit.setFilters(inputFilters);
        this.loginType = LoginPreferences.getLoginMethod(this.getApplicationContext());

        // パスワードのみの方式の場合は、略称IDをONにしてパスワードだけ入力させる
        if (this.loginType == AppConstants.LoginMethod.PASSWORD_ONLY) {
            // This toggles the checkbox rather than setting it, so the result depends on its state
            // after inflation. On recreation, onRestoreInstanceState later replaces it with the
            // saved value.
            this.clickAbridgementId();
            this.mLoginIdEdit.setHint(this.getString(R.string.entered_id));
            this.mLoginPasswordEdit.requestFocus();
        }
        // The keyboard's send action follows the same path as the login button, double-tap guard
        // included. Returning true consumes every editor action, not only send.
        this.mLoginPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    clickLoginButton();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // フォアグラウンド復帰時以外は画面表示を送信
        if (MyApplication.getInstance(this.getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AnalyticsTracker.trackScreen(AppConstants.ScreenId.MYJCB_ID_PASS_INPUT.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a loading dialog that may still be showing if the activity is destroyed while
        // a request is in flight.
        InquiryNavigator.dismiss(this.loadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 戻るキーで画面を閉じる
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes right away instead of passing the back key to the superclass.
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read in onRestoreInstanceState so the checkbox selection
        // survives recreation.
        outState.putBoolean("CHECK_IMAGE_KEY", this.mCheckImage.isSelected());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.mCheckImage.setSelected(savedInstanceState.getBoolean("CHECK_IMAGE_KEY"));
        // Keeps the drawable in step with the selected state (check_on when selected, check_off
        // otherwise), the same rule clickAbridgementId uses.
        this.mCheckImage.setImageResource(this.mCheckImage.isSelected() ? R.drawable.check_on : R.drawable.check_off);
    }

    /**
     * Intent生成
     *
     * @param context コンテキスト
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @OnClick(R.id.login_login_button)
    void clickLoginButton() {

        // 1回目のタップかどうかを判定
        if(this.isDisableClickEvent) {
            Logger.debug(getClass().getSimpleName() + " clickLoginButton cancel  isDisableClickEvent: " + this.isDisableClickEvent);
            return;
        }
        this.isDisableClickEvent = true;

        this.login();
    }

    @OnClick(R.id.login_abridgement_id_layout)
    void clickAbridgementId() {
        this.mCheckImage.setSelected(!this.mCheckImage.isSelected());
        this.mCheckImage.setImageResource(this.mCheckImage.isSelected() ? R.drawable.check_on : R.drawable.check_off);
    }

    @OnClick(R.id.login_forgot_password_layout)
    void clickForgotPassword() {
        // Each guide link tracks a LOGIN_GUIDE event with its own label, then opens the matching
        // web page through InquiryNavigator.
        AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_GUIDE, "forgotpassTap");

        InquiryNavigator.open(this, WebPages.WebPageType.FORGOTTEN_PASSWORD);
    }

    @OnClick(R.id.login_support_layout)
    void clickSupport() {
        startActivity(SupportTopActivity.createIntent(this.getApplicationContext()));
        // The support screen opens on top of this activity, which is registered with ActivityStack
        // rather than finished.
        ActivityStack.getInstance().add(this);
    }

    @OnClick(R.id.login_new_member_layout)
    void clickNewMemberLayout() {
        AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_GUIDE, "noMyjcbIdTap");

        InquiryNavigator.open(this, WebPages.WebPageType.NEW_CUSTOMER);
    }

    @OnClick(R.id.login_new_card_layout)
    void clickNewCardLayout() {
        AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_GUIDE, "noMyjcbCardTap");

        InquiryNavigator.open(this, WebPages.WebPageType.NEW_JCB_CARD);
    }

    private void navigateAfterLogin(LoadingDialog loadingDialog, boolean withId) {

        AccountInfo accountInfo = ((MyApplication) this.getApplication()).getApiAccount();
        // Because && binds tighter than ||, this reads (selected && withId) || (selected &&
        // loginType is ID_PASSWORD). Example: checkbox on with an ID typed gives withId true and a
        // true result. Checkbox on with a password-only request and loginType PASSWORD_ONLY gives
        // false.
        boolean isAbridgementMode =
                this.mCheckImage.isSelected() && withId || this.mCheckImage.isSelected() && this.loginType == AppConstants.LoginMethod.ID_PASSWORD;

        // 追加認証要求ありの場合、追加認証へ
        if (accountInfo.account.addAuthRequired) {
            this.startActivity(LoginAddAuthActivity.createIntent(this.getApplicationContext(), isAbridgementMode));
            this.finish();
            return;
        }

        // 略称IDがONの場合、ログイン選択画面へ遷移
        if (isAbridgementMode) {
            this.startActivity(SelectLoginActivity.createIntent(this.getApplicationContext()));
            this.finish();
            return;
        }

        // With no additional auth and the mode off, the rest of the flow goes to AuthFlowHelper,
        // which gets the loading dialog.
        AuthFlowHelper.start(this, loadingDialog);
    }

    private void login() {

        String loginId = this.mLoginIdEdit.getText().toString();
        String password = this.mLoginPasswordEdit.getText().toString();

        // Stored in the field so both listeners and onDestroy can dismiss it.
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();

        // A password-only request is sent only when the ID field is empty and the stored method is
        // PASSWORD_ONLY. Any typed ID uses requestLogin even in password-only mode. The listener's
        // withId records which request was sent.
        if (StringUtils.isEmpty(loginId) && this.loginType == AppConstants.LoginMethod.PASSWORD_ONLY) {
            // パスワードのみ
            ApiClient.requestPasswordLogin(this.getApplicationContext(), AppConstants.LoginMethod.PASSWORD_ONLY, password, new ApiCallback<>(new LoginAuthListener(false)));
        } else {
            // ID・パス用
            ApiClient.requestLogin(this.getApplicationContext(), loginId, password, new ApiCallback<>(new LoginAuthListener(true)));
        }
    }

    /**
     * Chained after a successful password-only login with the checkbox off. It switches the login
     * setting to ID_PASSWORD, and LoginSystemListener handles the result.
     */
    private void loginWithIdPassword() {
        // ID・パス型 区分設定
        ApiClient.requestLoginSetting(this.getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD, new ApiCallback<>(new LoginSystemListener()));
    }

    /**
     * ログイン認証リスナー
     */
    public class LoginAuthListener implements ApiCallback2<AccountInfo> {

        /**
         * True when the request carried an ID. On success it makes the stored method ID_PASSWORD
         * and feeds isAbridgementMode.
         */
        private boolean withId;

        public LoginAuthListener(boolean withId) {
            this.withId = withId;
        }

        @Override
        public void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {

            AccountInfo accountInfo = response.body();

            // ローディングダイアログを閉じる
            InquiryNavigator.dismiss(loadingDialog);

            // エラー
            if (accountInfo.isError()) {
                AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
                isDisableClickEvent = false;
                loadingDialog.dismiss();
                switch (accountInfo.error.getCode()) {
                    case API_CLOSE:
                        DialogHelper.showApiClosed(LoginActivity.this);
                        return;
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError(LoginActivity.this);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showErrorMessage(LoginActivity.this, accountInfo.error.getCode(), true);
                        return;
                    case USER_IDENTIFIER_EXPIRED:
                        DialogHelper.showErrorMessage(LoginActivity.this, accountInfo.error.getCode(), true);
                        return;
                    default:
                        DialogHelper.showDefaultError(LoginActivity.this);
                        return;
                }
            }

            // A server message counts as a failed login. The message is shown, and both fields are
            // cleared once the dialog's button is pressed.
            if (accountInfo.result.hasMessage()) {
                AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);

                isDisableClickEvent = false;
                loadingDialog.dismiss();

                // メッセージを閉じたらIDとPASSを空にする
                DialogHelper.showMessage(LoginActivity.this, accountInfo.result.message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLoginIdEdit.setText(null);
                        mLoginPasswordEdit.setText(null);
                    }
                });
                return;
            }

            // ログイン完了時
            MyApplication.getInstance(getApplicationContext()).resetSession();

            // アクセス解析用の設定
            if (response != null) {
                String loginMethod = AnalyticsTracker.toTrackingName(LoginPreferences.getLoginMethod(getApplicationContext()));
                AnalyticsTracker.setAuthCookies(response, loginMethod, getApplicationContext());
                AnalyticsTracker.setSessionCookies(response, loginMethod, getApplicationContext());
                AnalyticsTracker.setUserCookie(loginMethod, getApplicationContext());
            }

            AppInitializer.getInstance().init(getApplicationContext());

            LoginPreferences.clearSession(getApplicationContext());
            LoginPreferences.clearTokens(getApplicationContext());

            // runAfterSetup clears the flags and pending preferences synchronously, then posts the
            // given Runnable to the current thread's looper.
            runAfterSetup(new Runnable() {
                @Override
                public void run() {
                }
            });

            // Only an ID-and-password login overwrites the stored method. After a password-only
            // login the stored value is left as it was.
            if (withId) {
                LoginPreferences.saveLoginMethod(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getValue());
            }
            // ユーザーIDを保存
            try {
                // Writes the user ID into the first stored UserInfo inside a Realm transaction and
                // logs the user and auth IDs. Any exception is logged, then rethrown.
                Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
                UserInfo userInfo = realm.where(UserInfo.class).findFirst();
                realm.beginTransaction();
                userInfo.setUserId(accountInfo.account.user.userId);
                AnalyticsLogger.log("I004", "LoginActivity.LoginAuthListener", "onSuccess", "1",
                        "\u30e6\u30fc\u30b6\u30fc\u8b58\u5225\u5b50\u5224\u5b9a(\u66f8\u8fbc)",
                        AnalyticsLogger.toLogValue(accountInfo.account.user.userId));
                AnalyticsLogger.log("I005", "LoginActivity.LoginAuthListener", "onSuccess", "2",
                        "\u8a8d\u8a3c\u8b58\u5225\u5b50\u5224\u5b9a(\u66f8\u8fbc)",
                        AnalyticsLogger.toLogValue(accountInfo.account.user.authId));
                realm.commitTransaction();
            } catch (Exception e) {
                AnalyticsLogger.logError(e);
                throw e;
            }

            ((MyApplication) getApplication()).setApiAccount(accountInfo);

            ApiClient.refreshSession(getApplicationContext());

            // 略称IDチェックなし、かつパスワードのみの方式の場合、ID・パス方式を設定
            if (!mCheckImage.isSelected() && LoginPreferences.getLoginMethod(getApplicationContext()) == AppConstants.LoginMethod.PASSWORD_ONLY) {

                loginWithIdPassword();
                return;
            }
            navigateAfterLogin(loadingDialog, withId);
        }

        @Override
        public void onFailure(Call<AccountInfo> call, Throwable t) {

            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);

            // Network and other failures re-enable the button and close the dialog before showing
            // the matching error.
            isDisableClickEvent = false;
            loadingDialog.dismiss();

            // ネットワークエラー時
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(LoginActivity.this);
            } else {
                // その他失敗時
                DialogHelper.showNetworkError(LoginActivity.this);
            }
        }

        /**
         * 設定をクリアしてから処理を実行する
         * 共通処理
         *
         * @param runnable 処理内容を記述したRunnable
         */
        public void runAfterSetup(Runnable runnable) {
            // Both preference groups are cleared before the Runnable is posted, so the clearing is
            // complete when runAfterSetup returns.
            LoginPreferences.clearFlags(getApplicationContext());
            LoginPreferences.clearPending(getApplicationContext());

            new Handler().post(runnable);
        }
    }

    /**
     * ログイン方式設定リスナー
     */
    public class LoginSystemListener implements ApiCallback2<LoginSettingResponse> {

        @Override
        public void onResponse(Call<LoginSettingResponse> call, Response<LoginSettingResponse> response) {

            LoginSettingResponse loginSettingResponse = response.body();

            // エラー
            if (loginSettingResponse.isError()) {
                isDisableClickEvent = false;

                switch (loginSettingResponse.error.getCode()) {
                    case API_CLOSE:
                        DialogHelper.showApiClosed(LoginActivity.this);
                        return;
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError(LoginActivity.this);
                        return;
                    case USER_IDENTIFIER_EXPIRED:
                        DialogHelper.showErrorMessage(LoginActivity.this, loginSettingResponse.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showErrorMessage(LoginActivity.this, loginSettingResponse.error.getCode(), true);
                        return;
                    default:
                        DialogHelper.showDefaultError(LoginActivity.this);
                        return;
                }
            }

            // 略称IDを利用時チェック時は ID・パスの方式を利用
            LoginPreferences.saveLoginMethod(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getValue());

            // AccountStatusの更新
            if (loginSettingResponse.isStatusUpdated()) {
                AccountStatusUpdater.update(AppConstants.LoginMethod.ID_PASSWORD, loginSettingResponse.data.accountStatus, getApplicationContext());
            }

            // ログイン方式区分をログ出力
            AnalyticsLogger.log("C003", "LoginActivity.LoginSystemKubunSettingListener", "onSuccess", "1",
                    "\u30ed\u30b0\u30a4\u30f3\u65b9\u5f0f\u8a2d\u5b9aAPI_\u30ed\u30b0\u30a4\u30f3\u65b9\u5f0f\u533a\u5206",
                    AppConstants.LoginMethod.ID_PASSWORD.getLabel());

            // Called with withId false, so isAbridgementMode here depends on the checkbox and the
            // loginType read in onCreate.
            navigateAfterLogin(loadingDialog, false);
        }

        @Override
        public void onFailure(Call<LoginSettingResponse> call, Throwable t) {

            isDisableClickEvent = false;
            loadingDialog.dismiss();

            // ネットワークエラー時
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(LoginActivity.this);
            } else {
                // その他失敗時
                DialogHelper.showNetworkError(LoginActivity.this);
            }
        }
    }

    /**
     * 半角文字のみ許可する入力フィルター
     */
    class HalfWidthInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {

            // Accepts the inserted chunk only if every character is printable ASCII (space to
            // tilde) or in the range ｡ to ﾟ. Otherwise it returns "", which discards the whole
            // chunk, so pasting "ab漢" inserts nothing. A deletion has an empty src, which fails
            // the + match and returns "", so deletions still work.
            if (src.toString().matches("^[ -~｡-ﾟ]+$")) {
                return src;
            } else {
                return "";
            }
        }
    }
}
