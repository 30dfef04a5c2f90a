/*
 * Logs the user in by passcode. A digits-only EditText watches its text, and once four digits are
 * present, afterTextChanged compares them with the passcode stored in UserInfo. A match shows a
 * loading dialog and calls ApiClient.login; LoginAuthCallback then handles errors, or on a normal
 * result stores session data, clears failure counts, writes the user id to Realm and moves on
 * through AuthFlowHelper. A mismatch increments a stored failure count, and at five
 * PasscodeCheckCallback fetches the login setting, switches the saved login method to ID/password
 * and shows a dialog that leads to LoginActivity. The ignoreInput flag and the shared
 * loadingDialog field tie the text watcher to these callbacks.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

import retrofit2.Call;
import retrofit2.Response;

public class PasscodeLoginActivity extends BaseActivity implements TextWatcher {

    /** パスコードエラーメッセージ */
    @BindView(R.id.passcode_error_message_txt) TextView errorMessageTxt;

    /** パスコード */
    @BindView(R.id.passcode_login_passcode_edit) EditText passcodeEdit;

    /** ダイアログ */
    private LoadingDialog loadingDialog;

    /**
     * 入力された数字を処理しない。
     * 4桁の入力後に5桁目で呼び出された場合のフラグ
     */
    private boolean ignoreInput = false;

    /**
     * 数字のみのフィルタ
     */
    private InputFilter[] inputFilters = new InputFilter[]{new DigitsInputFilter()};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_passcode_login);
        ButterKnife.bind(this);

        // The digits filter is set before the watcher is added, so text reaching afterTextChanged
        // has already passed DigitsInputFilter.
        passcodeEdit.setFilters(inputFilters);
        passcodeEdit.addTextChangedListener(this);
        passcodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Keeps the soft keyboard visible whenever the passcode field gains focus; losing
                // focus leaves the mode as it was.
                if(hasFocus) {
                    PasscodeLoginActivity.this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // フォアグラウンドに復帰した場合は画面表示のアクセス解析をしない
        if(MyApplication.getInstance(getApplicationContext()).getProcessState() !=
            MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // Tracked only when not returning from the background; unlike CydeNixActivity, this
            // screen makes no ApiClient.recordScreen call.
            AnalyticsTracker.trackScreen(AppConstants.ScreenId.PASSCODE_LOGIN.getValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog created by the last login or failure-limit request, so it does not
        // outlive the activity if a call is still pending.
        InquiryNavigator.closeLoadingDialog(loadingDialog);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // バックキーで画面を閉じる
                finish();
                // The back key finishes this screen and returns false without calling
                // super.onKeyDown for that key.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * パスコードログイン画面遷移のIntentを作成する
     *
     * @param context Context
     * @return Intent Intent
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, PasscodeLoginActivity.class);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // start is the index where the change begins, so 4 means text is being added after four
        // existing characters. For example, with "1234" entered, typing 5 gives start 4 and sets
        // the flag, so the following afterTextChanged skips the comparison.
        if (start == 4) {
            //5桁目の入力の場合は処理しない
            ignoreInput = true;
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        //入力されているパスコードとユーザー情報のパスコードを比較して、同じならログイン処理
        final String passcodeInput = s.toString();
        // Returns early for fewer than four characters, or when the flag from beforeTextChanged
        // marks a fifth-digit edit.
        if (passcodeInput.length() < 4 || ignoreInput) {
            //パスコードが4桁に満たない、もしくは無視フラグが立っている場合は処理を行わない
            return;
        }
        // The stored passcode comes from the local UserInfo, and the comparison is an exact string
        // match, so "0123" and "123" differ.
        final UserInfo userInfo = AccountStatusUpdater.getUserInfo(getApplicationContext());
        final String passcode = userInfo.getPasscode();
        if (passcodeInput.equals(passcode)) {
            errorMessageTxt.setVisibility(View.GONE);
            // ダイアログ生成
            loadingDialog = new LoadingDialog(this);
            // LoginAuthCallback hides this dialog on every error outcome and on success hands it
            // to AuthFlowHelper.proceed.
            loadingDialog.show();
            // セッション取得電文投入
            ApiClient.login(getApplicationContext(), AppConstants.LoginMethod.PASSCODE, null, new ApiCallback<>(new LoginAuthCallback()));
            // Each branch clears the flag so the next four-digit entry is compared again.
            ignoreInput = false;
        } else {
            // 失敗回数を加算し、上限に達した場合はログイン設定を取得する
            LoginPreferences.incrementPasscodeFailures(getApplicationContext());
            // The count includes this miss: for example, four earlier misses plus this one reach 5
            // and trigger the login-setting fetch instead of another retry.
            if (5 <= LoginPreferences.getPasscodeFailures(getApplicationContext())) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                ApiClient.fetchLoginSetting(getApplicationContext(), new ApiCallback<>(new PasscodeCheckCallback()));
                ignoreInput = false;
                // Returns before the field is cleared; PasscodeCheckCallback clears it and hides
                // the error text when the response arrives.
                return;
            }
            // 一致しないので入力をクリアする
            passcodeEdit.setText("");
            // The setText above calls the watcher again with an empty string, which returns early
            // on length; only after that is the flag reset.
            ignoreInput = false;
            errorMessageTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ID・パスワードログインボタンの押下処理
     */
    @OnClick(R.id.passcode_login_id_password_layout)
    void onClickIdPasswordLogin() {
        //選択したログイン方法を保存する
        LoginPreferences.setLoginMethod(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getValue());
        // IDログイン画面へ
        startActivity(LoginActivity.createIntent(getApplicationContext()));
        // The saved login method becomes ID/password before LoginActivity opens, and finish keeps
        // the back key from returning to this screen.
        finish();
    }

    /**
     * The dialog cannot be cancelled, so its only exit is OK, which opens LoginActivity and
     * finishes this screen.
     */
    private void showMaxFailureDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.max_failure_passcode_title));
        builder.setMessage(getString(R.string.max_failure_passcode_message));
        builder.setPositiveButton(this.getString(R.string.ok),
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    final Intent intent = LoginActivity.createIntent(getApplicationContext());
                    startActivity(intent);
                    finish();
                }
            });

        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     *  数字以外の入力を除外するフィルタ
     */
    class DigitsInputFilter implements InputFilter {

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
            // Accepts the inserted chunk only when every character is a digit, so a paste mixing
            // digits and letters is dropped whole rather than stripped. A deletion has an empty
            // source, fails the pattern and returns an empty string, which leaves the deletion as
            // it was.
            if (source.toString().matches("^[0-9]+$")) {
                return source;
            }
            //数字以外の場合は空文字を返して入力を取り消す
            return "";
        }
    }

    /**
     * 上限回数コールバック処理
     */
    public class PasscodeCheckCallback implements ApiCallback2<LoginSettingResponse> {
        @Override
        public void onResponse(final Call<LoginSettingResponse> call, final Response<LoginSettingResponse> response) {
            final LoginSettingResponse checkResponse = response.body();
            // The dialog is hidden, the field cleared and the error text hidden before any
            // branching, so every outcome leaves the screen empty.
            loadingDialog.hide();
            passcodeEdit.setText("");
            errorMessageTxt.setVisibility(View.GONE);
            if (checkResponse.isError()) {
                // エラー種別の序数で分岐する
                switch (checkResponse.error.getErrorType().ordinal()) {
                    case 1:
                        DialogHelper.showApiClosedDialog(PasscodeLoginActivity.this);
                        break;
                    case 3:
                        DialogHelper.showVersionErrorDialog((Context) PasscodeLoginActivity.this);
                        break;
                    case 4:
                        DialogHelper.showErrorDialog(PasscodeLoginActivity.this, checkResponse.error.getErrorType(), false);
                        break;
                    case 5:
                        DialogHelper.showErrorDialog(PasscodeLoginActivity.this, checkResponse.error.getErrorType(), true);
                        break;
                    default:
                        DialogHelper.showUnknownErrorDialog(PasscodeLoginActivity.this);
                        break;
                }
                return;
            }
            // Any non-error response switches the saved login method to ID/password, but the
            // stored login id is updated only when isSuccess is true.
            LoginPreferences.setLoginMethod(getApplicationContext(), AppConstants.LoginMethod.ID_PASSWORD.getValue());
            if (checkResponse.isSuccess()) {
                AccountStatusUpdater.updateLoginMethod(
                    AppConstants.LoginMethod.ID_PASSWORD,
                    checkResponse.data.loginId,
                    getApplicationContext());
            }
            // The failure-limit dialog appears whether or not isSuccess held, sending the user on
            // to LoginActivity.
            showMaxFailureDialog();
        }

        @Override
        public void onFailure(final Call<LoginSettingResponse> call, final Throwable t) {
            loadingDialog.hide();
            passcodeEdit.setText("");
            errorMessageTxt.setVisibility(View.GONE);

            // Timeouts go to NetworkErrorHandler; every other failure shows the network error
            // dialog. Both paths clear the same screen state as onResponse.
            if (StringUtils.isTimeout(t)) {
                NetworkErrorHandler.handle(PasscodeLoginActivity.this);
                return;
            }
            DialogHelper.showNetworkErrorDialog(PasscodeLoginActivity.this);
        }
    }

    /**
     * ログイン認証のAPIコールバック
     */
    public class LoginAuthCallback implements ApiCallback2<AccountInfo> {

        @Override
        public void onResponse(final Call<AccountInfo> call, final Response<AccountInfo> response) {
            // The field is cleared first, so every outcome leaves it empty; the resulting watcher
            // call returns early on length.
            AccountInfo accountInfo = response.body();
            // 入力をクリアする
            passcodeEdit.setText("");
            // An error response counts a LOGIN_ERROR event and hides the dialog before the
            // type-specific dialog is shown. LOGIN_SYSTEM_INITIALIZATION and
            // USER_IDENTIFIER_EXPIRED share the error dialog with the flag true.
            if (accountInfo.isError()) {
                // ログインエラー回数
                AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
                loadingDialog.hide();
                switch (accountInfo.error.getErrorType()) {
                    case API_CLOSE:
                        DialogHelper.showApiClosedDialog(PasscodeLoginActivity.this);
                        break;
                    case APP_VERSION_ERROR:
                        DialogHelper.showVersionErrorDialog((Context) PasscodeLoginActivity.this);
                        break;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showErrorDialog(
                            PasscodeLoginActivity.this,
                            accountInfo.error.getErrorType(),
                            true);
                        break;
                    case USER_IDENTIFIER_EXPIRED:
                        DialogHelper.showErrorDialog(
                            PasscodeLoginActivity.this,
                            accountInfo.error.getErrorType(),
                            true);
                        break;
                    default:
                        DialogHelper.showUnknownErrorDialog(PasscodeLoginActivity.this);
                        break;
                }
                return;
            }

            // A response without an error can still be refused: any result category other than
            // NORMALCY shows the server's message and stops here.
            if (!AppConstants.ResultCategory.NORMALCY.getValue().equals(accountInfo.result.category)) {
                AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
                loadingDialog.hide();
                DialogHelper.showMessageDialog(PasscodeLoginActivity.this, accountInfo.result.message, null);
                return;
            }

            // セッションリセット
            MyApplication.getInstance(getApplicationContext()).resetSession();

            // Cookie保存
            if (response != null) {
                // ログイン方法からキーを生成
                final String key = AnalyticsTracker.buildKey(
                    LoginPreferences.getLoginMethod(getApplicationContext()));

                // レスポンス情報を保存
                AnalyticsTracker.storeCookies(
                    response,
                    key,
                    getApplicationContext());
                // key was built from the stored login method, so it must be computed before
                // clearLoginMethod runs further down; cookies, user info and token are all saved
                // under that same key.
                AnalyticsTracker.storeUserInfo(
                    response,
                    key,
                    getApplicationContext());
                AnalyticsTracker.storeToken(
                    key,
                    getApplicationContext());
            }

            // アプリケーション共通情報を更新
            AppInitializer.getInstance().initialize(getApplicationContext());

            // ログイン失敗回数をクリアする
            LoginPreferences.clearFailures(getApplicationContext());

            // ログイン方法保存をクリアする
            LoginPreferences.clearLoginMethod(getApplicationContext());

            // 設定をリセットしてから空の処理をポストする
            resetPrefsAndPost(new Runnable() {
                @Override
                public void run() {

                }
            });

            // ユーザー識別子を更新
            try {
                final Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
                // findFirst takes the first stored UserInfo, and its change must sit inside the
                // transaction opened next.
                final UserInfo userInfo = realm.where(UserInfo.class).findFirst();
                realm.beginTransaction();
                userInfo.setUserId(accountInfo.account.user.userId);
                // The logged user id passes through AnalyticsLogger.encodeValue rather than being
                // written as is.
                AnalyticsLogger.log(
                    "I004",
                    "PasscodeLoginActivity.LoginAuthListener",
                    "onSuccess",
                    "1",
                    "ユーザー識別子判定(書込)",
                    AnalyticsLogger.encodeValue(accountInfo.account.user.userId));
                realm.commitTransaction();
            } catch (Exception e) {
                // The exception is logged and rethrown, so a failed write also stops
                // setApiAccount, AuthFlowHelper.proceed and refreshSession below.
                AnalyticsLogger.logException(e);
                throw e;
            }
            ((MyApplication) getApplication()).setApiAccount(accountInfo);
            // 次の画面へ遷移する
            AuthFlowHelper.proceed(PasscodeLoginActivity.this, loadingDialog);

            // The session refresh is requested last, after AuthFlowHelper.proceed has taken over
            // the loading dialog.
            ApiClient.refreshSession(getApplicationContext());
        }

        @Override
        public void onFailure(final Call<AccountInfo> call, final Throwable t) {
            // ログインエラー回数
            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);
            loadingDialog.hide();
            // 入力をクリアする
            passcodeEdit.setText("");
            // The LOGIN_ERROR event is counted before either path. Timeouts go to
            // NetworkErrorHandler, and any other failure shows the generic network error dialog.
            if (StringUtils.isTimeout(t)) {
                NetworkErrorHandler.handle(PasscodeLoginActivity.this);
                return;
            }
            DialogHelper.showNetworkErrorDialog(PasscodeLoginActivity.this);
        }

        /**
         * 各設定をリセットした後、現在のスレッドのHandlerへ処理をポストする
         *
         * @param onSuccess ポストする処理
         */
        public void resetPrefsAndPost(final Runnable onSuccess) {
            // resetPrefs runs before postReset. The runnable is then queued on the calling
            // thread's looper, so it runs only after the current message, including the rest of
            // onResponse, has finished.
            LoginPreferences.resetPrefs(getApplicationContext());
            LoginPreferences.postReset(getApplicationContext());
            new Handler().post(onSuccess);
        }
    }
}
