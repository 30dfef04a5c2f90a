/*
 * Lets the user open one of four payment-related web pages and shows only the rows that the
 * payment info response allows. onCreate sends a screen request and then, unless the reply is a
 * version or login error, calls fetchPaymentStatus, which loads payment info and applies its
 * visibility flags. Tapping a row calls openWebPage, which fetches payment info again and, if no
 * error comes back, starts CustomWebViewActivity for result with request codes 1000 to 1003. A
 * RESULT_OK for any of those codes closes this screen. clickDisabled and a shared LoadingDialog
 * guard against starting a second page request while one is running.
 */
package jp.co.jaldevik.my.view.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.PaymentInfoResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePaymentMethodActivity extends BaseActivity {

    @BindView(R.id.change_payment_top_line)
    View topLine;

    @BindView(R.id.payment_registration_change_layout)
    RelativeLayout mPaymentRegistrationChangeLayout;

    @BindView(R.id.change_payment_monthly_layout)
    RelativeLayout mChangePaymentMonthlyLayout;

    @BindView(R.id.use_onetime_payment_layout)
    RelativeLayout mUseOnetimePaymentLayout;

    @BindView(R.id.setting_contents_balance_inquiry_layout)
    RelativeLayout mSettingContentsBalanceInquiryLayout;

    @BindView(R.id.parts_loading_layout)
    LinearLayout loadingLayout;

    /**
     * Set in onCreate because onCreate has already tracked the screen and sent the screen request
     * itself.
     */
    private boolean skipResume;
    /**
     * True while an openWebPage request runs; it is cleared on failure, one second after a
     * response, and on every onResume.
     */
    private boolean clickDisabled;
    /**
     * Created on first use by showProgress and reused; dismissed after each openWebPage request
     * and again in onDestroy.
     */
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment_method);
        ButterKnife.bind(this);

        // nothing more to set up without account info
        if (((MyApplication) getApplication()).getAccountInfo() == null) {
            // Returning here leaves skipResume false, so the first onResume reports the screen
            // instead, and no payment info is fetched.
            return;
        }

        // set screen title
        ((TextView) findViewById(R.id.header_title_txt))
                .setText(getString(R.string.change_payment_method));

        // skip screen reporting in the first onResume
        skipResume = true;
        final AppConstants.ScreenId screenId = AppConstants.ScreenId.CHANGE_PAYMENT_METHOD;
        AnalyticsTracker.trackScreen(screenId.getScreenName());
        // Analytics is tracked at once, while the server report goes through sendScreenRequest,
        // whose reply decides whether payment info is loaded.
        ApiClient.sendScreenRequest(getApplicationContext(), screenId, new ApiCallback<>(new ApiCallback2<ApiResponse>() {
            @Override
            public void onResponse(final Call<ApiResponse> call, final Response<ApiResponse> response) {
                final ApiResponse res = response.body();

                // Only the version and login errors stop here; any other error code falls through,
                // and payment info is still fetched.
                if (res.hasError()) {
                    switch (res.error.getErrorCode()) {
                    case APP_VERSION_ERROR:
                        // アプリバージョンエラー
                        DialogHelper.showAppVersionErrorDialog(ChangePaymentMethodActivity.this);
                        return;
                    case NONE_LOGIN_SESSION:
                        // ログインセッション無し
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), true);
                        return;
                    default:
                        break;
                    }
                }

                fetchPaymentStatus();
            }

            @Override
            public void onFailure(final Call<ApiResponse> call,
                          final Throwable throwable) {
                // A failed screen request does not block the screen; payment info is fetched
                // anyway.
                fetchPaymentStatus();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows become tappable again on every resume, including the return from a web page.
        clickDisabled = false;
        if (MyApplication.from(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // The flag is used up once: the first resume after onCreate is skipped, and later
            // resumes report the screen.
            if (this.skipResume) {
                skipResume = false;
                return;
            }
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.CHANGE_PAYMENT_METHOD;
            ApiClient.reportScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed here so it does not stay attached to a destroyed
        // activity.
        InquiryNavigator.dismissLoadingDialog(progressDialog);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // These are the four request codes used in openWebPage. RESULT_OK from any of them
            // finishes this screen and removes it from ActivityStack; other results leave it open.
            case 1000:
            case 1001:
            case 1002:
            case 1003:
                if (resultCode == RESULT_OK) {
                    finish();
                    ActivityStack.getInstance().pop(this);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // 端末の戻るボタン押下で前の画面へ戻る
            finish();

            // activityStackから自画面を削除
            ActivityStack.getInstance().pop(this);
            return false;

        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The intent carries no extras, because the screen loads everything it shows by itself.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, ChangePaymentMethodActivity.class);
        return intent;
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();

        // activityStackから自画面を削除
        ActivityStack.getInstance().pop(this);
    }

    /**
     * Each row handler only picks a page type; openWebPage does the checks and the launch.
     */
    @OnClick(R.id.payment_registration_delete_layout)
    void onClickPaymentRegistrationDelete() {
        openWebPage(WebPages.WebPageType.PAYMENT_MEIJIN_REGISTRATION_DELETE);
    }

    @OnClick(R.id.change_payment_monthly_layout)
    void onClickChangePaymentMonthly() {
        openWebPage(WebPages.WebPageType.CHANGE_PAYMENT_MONTHLY);
    }

    @OnClick(R.id.use_onetime_payment_layout)
    void onClickUseOnetimePayment() {
        openWebPage(WebPages.WebPageType.USE_ONETIME_PAYMENT);
    }

    @OnClick(R.id.setting_contents_balance_inquiry_layout)
    void onClickChangeSettingBalanceInquiry() {
        openWebPage(WebPages.WebPageType.CHANGE_SETTING_BALANCE_INQUIRY);
    }

    private void fetchPaymentStatus() {
        // This path uses the inline loading layout, not the dialog, and hides it again on both
        // response and failure.
        loadingLayout.setVisibility(View.VISIBLE);

        ApiClient.fetchPaymentInfo(getApplicationContext(), new ApiCallback<>(new ApiCallback2<PaymentInfoResponse>() {
            @Override
            public void onResponse(final Call<PaymentInfoResponse> call, final Response<PaymentInfoResponse> response) {
                final PaymentInfoResponse res = response.body();

                loadingLayout.setVisibility(View.GONE);
                // Unlike the screen request, every error code stops here; API_CLOSE and unlisted
                // codes get their own dialogs.
                if (res.hasError()) {
                    switch (res.error.getErrorCode()) {
                    case APP_VERSION_ERROR:
                        // アプリバージョンエラー
                        DialogHelper.showAppVersionErrorDialog(ChangePaymentMethodActivity.this);
                        return;
                    case NONE_LOGIN_SESSION:
                        // ログインセッション無し
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiCloseDialog(ChangePaymentMethodActivity.this);
                        return;
                    default:
                        // その他エラー
                        DialogHelper.showErrorDialog(ChangePaymentMethodActivity.this);
                        return;
                    }
                }
                // A reply without an error can still carry error info in its data, which opens the
                // error description instead of changing the rows.
                if (res.data.hasErrorInfo()) {
                    DialogHelper.showErrorDescription(
                            ChangePaymentMethodActivity.this,
                            res.data.errorInfo);
                    return;
                }
                // Without flags, the rows keep the visibility they have in the layout.
                if (res.data.visibilityFlags != null) {
                    applyVisibility(res.data.visibilityFlags);
                }
            }

            @Override
            public void onFailure(final Call<PaymentInfoResponse> call,
                          final Throwable throwable) {
                loadingLayout.setVisibility(View.GONE);
                DialogHelper.showCommunicationErrorDialog(ChangePaymentMethodActivity.this);
            }
        }));
    }

    private void openWebPage(WebPages.WebPageType type) {
        // Taps are dropped while an earlier request is in flight, so quick taps cannot start two
        // web pages.
        if (clickDisabled) {
            Logger.log(this.getClass().getSimpleName() + " forwarodWebView cancel  isDisableClickEvent: " + clickDisabled);
            return;
        }
        // モーダルダイアログを表示
        showProgress();
        clickDisabled = true;

        // Payment info is fetched again before a page opens, so the same error checks run right
        // before navigation.
        ApiClient.fetchPaymentInfo(getApplicationContext(), new ApiCallback<>(new ApiCallback2<PaymentInfoResponse>() {
            @Override
            public void onResponse(final Call<PaymentInfoResponse> call, final Response<PaymentInfoResponse> response) {
                final PaymentInfoResponse res = response.body();

                // The dialog closes and the guard reset is scheduled before any error check, so
                // every response path re-enables clicks after one second.
                InquiryNavigator.dismissLoadingDialog(progressDialog);
                resetClickGuard();

                if (res.hasError()) {
                    switch (res.error.getErrorCode()) {
                    case APP_VERSION_ERROR:
                        // アプリバージョンエラー
                        DialogHelper.showAppVersionErrorDialog(ChangePaymentMethodActivity.this);
                        return;
                    case NONE_LOGIN_SESSION:
                        // ログインセッション無し
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginErrorDialog(
                                ChangePaymentMethodActivity.this,
                                res.error.getErrorCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiCloseDialog(ChangePaymentMethodActivity.this);
                        return;
                    default:
                        // その他エラー
                        DialogHelper.showErrorDialog(ChangePaymentMethodActivity.this);
                        return;
                    }
                }
                if (res.data.hasErrorInfo()) {
                    DialogHelper.showErrorDescription(
                            ChangePaymentMethodActivity.this,
                            res.data.errorInfo);
                    return;
                }

                // Each page type has its own request code, which onActivityResult matches. After
                // the switch, this screen is pushed onto ActivityStack, and onActivityResult pops
                // it again on RESULT_OK.
                switch (type) {
                case PAYMENT_MEIJIN_REGISTRATION_DELETE:
                    final Intent intentCard = CustomWebViewActivity.createIntent(
                            ChangePaymentMethodActivity.this, true, WebPages.WebPageType.PAYMENT_MEIJIN_REGISTRATION_DELETE);
                    startActivityForResult(intentCard, 1000);
                    break;
                case CHANGE_PAYMENT_MONTHLY:
                    final Intent intentMonthlyChange = CustomWebViewActivity.createIntent(
                            ChangePaymentMethodActivity.this, true, WebPages.WebPageType.CHANGE_PAYMENT_MONTHLY);
                    startActivityForResult(intentMonthlyChange, 1001);
                    break;
                case USE_ONETIME_PAYMENT:
                    final Intent intentUseOnetime = CustomWebViewActivity.createIntent(
                            ChangePaymentMethodActivity.this, true, WebPages.WebPageType.USE_ONETIME_PAYMENT);
                    startActivityForResult(intentUseOnetime, 1002);
                    break;
                case CHANGE_SETTING_BALANCE_INQUIRY:
                    final Intent intentSettingBalance = CustomWebViewActivity.createIntent(
                            ChangePaymentMethodActivity.this, true, WebPages.WebPageType.CHANGE_SETTING_BALANCE_INQUIRY);
                    startActivityForResult(intentSettingBalance, 1003);
                    break;
                default:
                    break;
                }
                // activityStackに自画面をpush
                ActivityStack.getInstance().push(ChangePaymentMethodActivity.this);
            }

            @Override
            public void onFailure(final Call<PaymentInfoResponse> call,
                          final Throwable throwable) {
                // モーダルダイアログを終了
                InquiryNavigator.dismissLoadingDialog(progressDialog);
                // On failure, clicks are re-enabled at once instead of after the one-second delay.
                clickDisabled = false;

                // 通信エラーダイアログを表示
                DialogHelper.showCommunicationErrorDialog(ChangePaymentMethodActivity.this);
            }
        }));
    }

    /**
     * Each flag maps to one row: true shows the row and false removes it from the layout. The top
     * line follows the rows. With flags false, true, false, false, only the monthly row shows, res
     * becomes VISIBLE and the line shows. With all four flags false, res stays GONE and the line
     * is hidden.
     */
    private void applyVisibility(final PaymentInfoResponse.PaymentDetail.VisibilityFlags flags) {
        final int gone = View.GONE;
        final int visible = View.VISIBLE;

        // the top line is shown when at least one item is shown
        int res = gone;
        int visible1 = flags.showPaymentRegistrationChange ? visible : gone;
        mPaymentRegistrationChangeLayout.setVisibility(visible1);
        if (visible1 == visible) {
            res = visible;
        }

        final int visible2 = flags.showChangePaymentMonthly ? visible : gone;
        mChangePaymentMonthlyLayout.setVisibility(visible2);
        if (visible2 == visible) {
            res = visible;
        }

        final int visible3 = flags.showUseOnetimePayment ? visible : gone;
        mUseOnetimePaymentLayout.setVisibility(visible3);
        if (visible3 == visible) {
            res = visible;
        }

        final int visible4 = flags.showBalanceInquiry ? visible : gone;
        mSettingContentsBalanceInquiryLayout.setVisibility(visible4);
        if (visible4 == visible) {
            res = visible;
        }

        if (res == visible) {
            topLine.setVisibility(visible);
        } else {
            topLine.setVisibility(gone);
        }
    }

    private void resetClickGuard() {
        // Clicks stay blocked for 1000 ms after a response, so a second tap right after the result
        // is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickDisabled = false;
            }
        }, 1000);
    }

    private void showProgress() {
        // One dialog is created lazily and reused, and show is skipped while it is already
        // visible, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
