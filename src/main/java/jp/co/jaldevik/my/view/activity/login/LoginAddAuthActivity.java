/*
 * Collects a card's expiry month, expiry year and security code, checks the month, and sends them
 * to the add-auth API. The response decides whether the user moves on, sees an error dialog, or is
 * logged out. onClickLoginMethodNext checks the submitting flag and the month range, then
 * submitAuth shows a LoadingDialog and sends the request. AddAuthCallback clears the flag and
 * branches in turn on the error code, the status error, the business category codes and the
 * success code. Only the limit-count code leads to the logout call handled by
 * NewAccountAuthCallback, which clears the local session and returns to the top screen.
 * loadingIndicator is shared by all these paths and is replaced whenever a request starts.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.request.AddAuthRequest;
import jp.co.jaldevik.my.api.response.AuthResponse;
import jp.co.jaldevik.my.api.response.DynamicLinkResponse;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/***************************************************
 * 新規ID登録に対する情報（カード有効期限、セキュリティコード）入力画面
 ***************************************************/

public class LoginAddAuthActivity extends BaseActivity {
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.card_valid_period_month_edit)
    EditText mValidPeriodMonthEdit;
    @BindView(R.id.card_valid_period_year_edit)
    EditText mValidPeriodYearEdit;
    @BindView(R.id.card_security_code_edit)
    EditText mSecurityCodeEdit;
    @BindView(R.id.activity_login_add_auth_layout)
    LinearLayout activityLoginAddAuthLayout;
    /**
     * Read once in onCreate from the intent extra; registerListener uses it to pick the screen
     * shown after a successful response.
     */
    private boolean selectLoginChecked;
    /**
     * True from the moment a valid tap calls submitAuth until AddAuthCallback's onResponse or
     * onFailure runs; while true, further taps on the next area are ignored.
     */
    private boolean submitting;
    /**
     * Dialog of the request in flight; submitAuth and the logout button each replace it, and the
     * callbacks and onDestroy dismiss it.
     */
    private LoadingDialog loadingIndicator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before binding, because the binding looks up each view by id in
        // the inflated layout.
        setContentView(R.layout.activity_login_add_auth);
        ButterKnife.bind(this);

        // ログイン選択をしていればtrue。していなければfalse
        selectLoginChecked = this.getIntent().getExtras().getBoolean("isSelectLoginChecked");

        setupViews();
    }

    /**
     * Sets the header title, hides the close button and adds the zero-padding focus listeners for
     * the two expiry fields.
     */
    private void setupViews() {
        TextView titleTxt = (TextView) findViewById(R.id.header_title_txt);
        titleTxt.setText(getString(R.string.login_add_auth_title));
        findViewById(R.id.header_close_layout).setVisibility(View.INVISIBLE);

        // カード有効期限月の入力で1桁だった場合、フォーカスアウトで0詰めさせる。
        mValidPeriodMonthEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener runs on both focus gain and focus loss, but only a length of
                // exactly 1 is padded: "5" becomes "05", while "" and "12" are left alone, so
                // running it again does nothing.
                if (mValidPeriodMonthEdit.getText().length() == 1) {
                    mValidPeriodMonthEdit.getText().insert(0, "0");
                }
            }
        });

        // カード有効期限年の入力で1桁だった場合、フォーカスアウトで0詰めさせる。
        mValidPeriodYearEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule for the year: "7" becomes "07"; empty or two-digit input is unchanged.
                if (mValidPeriodYearEdit.getText().length() == 1) {
                    mValidPeriodYearEdit.getText().insert(0, "0");
                }
            }
        });
    }

    /***************************************************
     * 画面の表示が始まったときの処理
     ***************************************************/
    @Override
    public void onResume() {
        // Runs every time the screen comes back to the front, including the return from a help
        // screen, so the screen-view request is sent again each time.
        super.onResume();

        // スクリーン描画イベントリクエスト送信
        // 最後の引数には初期ロードフラグを渡す
        super.sendRequest(getApplicationContext(), AppConstants.ScreenId.LOGIN_ADD_AUTH, false);
    }

    /***************************************************
     * 画面の描画/操作が完全に破棄されるときの処理
     ***************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the loading dialog created last to InquiryNavigator; the field is still null here
        // if no request was ever started.
        InquiryNavigator.dismissLoadingDialog(loadingIndicator);
    }

    /***************************************************
     * デバイスの戻るボタンをOFFにする
     ***************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super for BACK keeps the default back handling from running,
        // so this screen can't be left with the device back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /***************************************************
     * セキュリティコードの「詳しくはこちら」をタップする。
     ***************************************************/
    @OnClick(R.id.card_security_code_details_help_img)
    void onClickCardSecurityCodeHelp() {
        // Opens the help screen in its security-code variant and pushes this activity onto the
        // shared ActivityStack.
        startActivity(LoginAddAuthAnnotationActivity.createIntent(getApplicationContext(), LoginAddAuthAnnotationActivity.ScreenType.ABOUT_CARD_SECURITY_CODE));
        ActivityStack.getInstance().push(LoginAddAuthActivity.this);
    }

    /***************************************************
     * 有効期限の「詳しくはこちら」をタップする。
     ***************************************************/
    @OnClick(R.id.card_valid_period_details_help_img)
    void onClickCardValidPeriodHelp() {
        // Same as the security-code help, but opens the expiry-date variant of the help screen.
        startActivity(LoginAddAuthAnnotationActivity.createIntent(getApplicationContext(), LoginAddAuthAnnotationActivity.ScreenType.ABOUT_CARD_VALID_PERIOD));
        ActivityStack.getInstance().push(LoginAddAuthActivity.this);
    }

    /***************************************************
     * 次へボタンをタップする。
     ***************************************************/
    @OnClick(R.id.login_add_auth_next_area)
    void onClickLoginMethodNext() {

        // 入力処理のフォーカスを消す。
        activityLoginAddAuthLayout.clearFocus();

        // 連続してボタンをタップされないようにする
        if (this.submitting) {
            // A tap made while a request is pending does nothing; only AddAuthCallback clears the
            // flag.
            return;
        }

        // 有効期限月が入力されている場合は1～12の範囲内であること
        if (mValidPeriodMonthEdit.getText().toString().length() != 0) {

            // clearFocus above has already run the padding listener, so "7" arrives as "07" and
            // parses to 7. An empty month skips this check and is sent empty. A value outside
            // 1..12, such as "00" or "13", shows the input error and returns before submitting is
            // set, so the user can tap again.
            if (Integer.parseInt(mValidPeriodMonthEdit.getText().toString()) < 1 ||
                    Integer.parseInt(mValidPeriodMonthEdit.getText().toString()) > 12) {

                DialogHelper.showErrorDialog(LoginAddAuthActivity.this, getString(R.string.input_error_title), getString(R.string.input_error_month_message));
                return;
            }
        }

        // Set before sending, so a second tap that arrives during the request hits the guard
        // above.
        this.submitting = true;
        // 新規ID登録（カード情報追加）リクエスト
        submitAuth();
    }

    /**
     * Reads the three fields, shows a new LoadingDialog stored in loadingIndicator, and sends the
     * request; the outcome arrives in AddAuthCallback.
     */
    private void submitAuth() {

        // 入力欄の値を取得する
        String securityCode = mSecurityCodeEdit.getText().toString();
        String validMonth = mValidPeriodMonthEdit.getText().toString();
        String validYear = mValidPeriodYearEdit.getText().toString();

        // リクエスト送信中表示
        this.loadingIndicator = new LoadingDialog(LoginAddAuthActivity.this);
        this.loadingIndicator.show();
        // 新規ID登録（カード情報追加）リクエスト
        AddAuthRequest request = new AddAuthRequest();
        request.securityCode = securityCode;
        // The period is the year followed by the month: year "27" and month "03" give "2703". An
        // empty field adds nothing, so year "27" with an empty month gives "27".
        request.validPeriod = validYear + validMonth;
        // ApiCallback wraps AddAuthCallback, and the response reaches that class's onResponse or
        // onFailure.
        ApiClient.addAuth(getApplicationContext(), request, new ApiCallback<AuthResponse>(new AddAuthCallback()));
    }

    /**
     * Handles the add-auth response. Only a non-error response carrying ADD_AUTH_SUCCESS moves
     * forward. A business category with none of the three handled codes, or a non-error response
     * with another code, closes the loading dialog and leaves the user on the screen with the
     * button enabled again.
     */
    public class AddAuthCallback implements ApiCallback2<AuthResponse> {

        @Override
        public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {

            // JSONレスポンスをパース
            AuthResponse res = response.body();

            // ボタンをタップ可能にする
            LoginAddAuthActivity.this.submitting = false;

            // リクエスト送信中表示を終了
            InquiryNavigator.dismissLoadingDialog(LoginAddAuthActivity.this.loadingIndicator);

            // APIレスポンスの種別を判定する
            if (res.hasError()) {

                // リクエスト送信中表示を終了
                LoginAddAuthActivity.this.loadingIndicator.dismiss();

                // エラーコードに対応したダイアログを表示する
                switch (res.error.getCode()) {

                    //入力パラメータエラーの場合
                    case INPUT_PARAMETER_ERROR:
                        DialogHelper.showErrorDialog(LoginAddAuthActivity.this, getString(R.string.input_error_title), getString(R.string.input_error_message));
                        break;
                    //ログインセッションなしの場合
                    case NONE_LOGIN_SESSION:
                        // The two login errors differ only in the boolean passed: false for
                        // NONE_LOGIN_SESSION and true for LOGIN_SYSTEM_INITIALIZATION.
                        DialogHelper.showLoginErrorDialog(LoginAddAuthActivity.this, res.error.getCode(), false);
                        break;
                    //ログイン初期化エラーの場合
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginErrorDialog(LoginAddAuthActivity.this, res.error.getCode(), true);
                        break;
                    //アプリバージョンエラーの場合
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionErrorDialog(LoginAddAuthActivity.this);
                        break;
                    //APIクローズ状態の場合
                    case API_CLOSE:
                        DialogHelper.showApiCloseDialog(LoginAddAuthActivity.this);
                        break;
                    //利用不可エラーの場合
                    case NOT_AVAILABLE_ERROR:
                        DialogHelper.showNotAvailableDialog(LoginAddAuthActivity.this);
                        break;
                    // Any code not listed above gets the same dialog as NOT_AVAILABLE_ERROR.
                    default:
                        DialogHelper.showNotAvailableDialog(LoginAddAuthActivity.this);
                        break;
                }
                // 業務レベルエラーの場合
            } else if (res.status.isError()) {

                // リクエスト送信中表示を終了
                LoginAddAuthActivity.this.loadingIndicator.dismiss();

                // A status-level error shows the status detail through the business error dialog
                // and leaves the user on this screen.
                DialogHelper.showBusinessErrorDialog(LoginAddAuthActivity.this, res.status.detail);
                // 業務エラー区分の場合
            } else if (AppConstants.ResultCategory.BUSINESS_ERROR.getValue().equals(res.status.category)) {

                // 入力エラーの場合
                if (AppConstants.ErrorCode.ADD_AUTH_FAILURE.getValue().equals(res.status.code)) {

                    // An ADD_AUTH_FAILURE code shows the server's message under the input error
                    // title, so the user can correct the fields and try again.
                    DialogHelper.showErrorDialog(LoginAddAuthActivity.this, getString(R.string.input_error_title), res.status.detail.errorMessage);

                    // 入力回数上限エラーの場合
                } else if (AppConstants.ErrorCode.ADD_AUTH_FAILURE_LIMIT_COUNT.getValue().equals(res.status.code)) {

                    // The limit-count code is the only one that leads to logout: the dialog offers
                    // a single button that cannot be bypassed, and it starts the logout call.
                    showMessageDialog(getString(R.string.has_error), res.status.detail.errorMessage);

                    // その他の認証エラーの場合
                } else if (AppConstants.ErrorCode.ADD_AUTH_FAILURE_ERROR.getValue().equals(res.status.code)) {

                    // エラーダイアログを表示
                    DialogHelper.showErrorDialog(
                            LoginAddAuthActivity.this
                            , getString(R.string.has_error)
                            , res.status.detail.errorMessage
                    );
                }
            } else {
                // registerListener receives the loading dialog that was already passed to
                // dismissLoadingDialog at the top of this method.
                if (AppConstants.ErrorCode.ADD_AUTH_SUCCESS.getValue().equals(res.status.code)) {
                    // 認証成功後の画面へ遷移
                    registerListener(loadingIndicator);
                }
            }
        }

        @Override
        public void onFailure(Call<AuthResponse> call, Throwable t) {

            // 失敗したのでボタンをタップ可能にする
            LoginAddAuthActivity.this.submitting = false;

            // ローディング表示を消す。
            LoginAddAuthActivity.this.loadingIndicator.dismiss();

            // Throwables that StringUtils.isNetworkError recognises go to NetworkErrorHandler; any
            // other failure shows the generic communication error dialog.
            if (StringUtils.isNetworkError(t)) {
                //ネットワークエラーであれば
                NetworkErrorHandler.handle(LoginAddAuthActivity.this);
            } else {
                //通信エラーダイアログを表示
                DialogHelper.showCommunicationErrorDialog(LoginAddAuthActivity.this);
            }
        }

        /**
         * The single positive button creates a new LoadingDialog, replacing loadingIndicator, and
         * calls logout; NewAccountAuthCallback later dismisses that same dialog.
         */
        private void showMessageDialog(String title, String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(LoginAddAuthActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // リクエスト送信中表示
                    loadingIndicator = new LoadingDialog(LoginAddAuthActivity.this);
                    loadingIndicator.show();

                    // 入力回数上限の場合ログアウトのみさせる
                    ApiClient.logout(LoginAddAuthActivity.this, new ApiCallback<>(new NewAccountAuthCallback()));
                }
            });
            // Because the dialog can't be cancelled, neither back nor an outside tap closes it, so
            // logout is the only way forward.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Handles the logout response after the input limit is reached. Only APP_VERSION_ERROR stops
     * the flow. Every other error code, and a normal response, fall through to clearing the local
     * session and showing the failure dialog.
     */
    public class NewAccountAuthCallback implements ApiCallback2<DynamicLinkResponse> {

        @Override
        public void onResponse(Call<DynamicLinkResponse> call, Response<DynamicLinkResponse> response) {

            // JSONレスポンスをパース
            DynamicLinkResponse res = response.body();

            // エラーの場合
            if (res.hasError()) {

                // APP_VERSION_ERROR returns early, skipping the session reset; any other code
                // breaks out of the switch and continues below.
                switch (res.error.getCode()) {

                    //アプリバージョンエラーの場合
                    case APP_VERSION_ERROR:
                        // リクエスト送信中表示を終了
                        loadingIndicator.dismiss();
                        DialogHelper.showAppVersionErrorDialog(LoginAddAuthActivity.this);
                        return;
                    default:
                        break;
                }
            }
            // ログアウト処理
            MyApplication app = (MyApplication) getApplication();
            // The local login state is cleared here even when the server reported an error other
            // than the version error.
            app.resetSession();
            app.setLoggedIn(false);

            // リクエスト送信中表示を終了
            loadingIndicator.dismiss();

            // After the local logout, the failure dialog is the only path on, and it leads to the
            // top screen.
            showFailureDialog();
        }

        @Override
        public void onFailure(Call<DynamicLinkResponse> call, Throwable t) {
            // リクエスト送信中表示を終了
            loadingIndicator.dismiss();
            // A failed logout call leaves the session untouched and only shows the network or
            // communication error dialog.
            if (StringUtils.isNetworkError(t)) {
                //ネットワークエラーであれば
                NetworkErrorHandler.handle(LoginAddAuthActivity.this);
                //ネットワークエラー以外の場合
            } else {
                //通信エラーダイアログを表示
                DialogHelper.showCommunicationErrorDialog(LoginAddAuthActivity.this);
            }
        }

        /**
         * A dialog that can't be cancelled, whose OK button closes it and sends the user to the
         * top screen.
         */
        private void showFailureDialog() {

            AlertDialog.Builder builder = new AlertDialog.Builder(LoginAddAuthActivity.this);
            // 失敗しました文言
            builder.setMessage(getString(R.string.auth_failure_new_account_message));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed before navigating away from this activity.
                    dialog.dismiss();
                    // 初期画面に戻る
                    InquiryNavigator.navigateToTop(LoginAddAuthActivity.this);
                }
            });
            // ダイアログの外をタップしてもクローズしない
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /***************************************************
     * Create "new Intent" in charge of this activity
     ***************************************************/
    public static Intent createIntent(Context context, boolean isSelectLoginChecked) {
        // The extra key must match the one onCreate reads; the value decides where
        // registerListener goes after success.
        Intent intent = new Intent();
        intent.setClass(context, LoginAddAuthActivity.class);
        intent.putExtra("isSelectLoginChecked", isSelectLoginChecked);
        return intent;
    }

    /**
     * On success, either opens SelectLoginActivity and finishes this screen, or hands this
     * activity and the loading dialog to AuthFlowHelper.
     */
    private void registerListener(LoadingDialog LoadingIndicator) {

        if (selectLoginChecked) {
            // 選択型ログインを利用する
            startActivity(SelectLoginActivity.createIntent(getApplicationContext()));
            // Finishing removes this screen from the back stack, so going back from the select
            // login screen does not return here.
            finish();
        } else {
            AuthFlowHelper.startAuthFlow(LoginAddAuthActivity.this, LoadingIndicator);
        }
    }
}
