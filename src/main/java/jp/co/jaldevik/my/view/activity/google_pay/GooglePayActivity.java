/*
 * Runs the screen that lets a user add a card to Google Pay, shows the card's token status, and
 * routes the user to help pages, the Google Pay app or a result screen. On create it builds an
 * auto-managed GoogleApiClient and registers a data-changed listener. Each onResume and each data
 * change asks the presenter for the token state, and the presenter calls back through the view
 * methods: setViewMode, showError, showPersonalInfoAgreement, the loading helpers and
 * setRestoredCardKey. Button taps go to the presenter or start other screens. The actionInProgress
 * and awaitingPiiConsent flags gate those taps and decide how a failed tokenization is reported.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tapandpay.TapAndPay;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;
import jp.co.jaldevik.my.view.activity.google_pay.presenter.GooglePayPresenterImpl;
import jp.co.jaldevik.my.view.activity.support.InquiriesByPhoneActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Activity using Google Pay
 */

public class GooglePayActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, GooglePayContract.GooglePayView {

    public static final String TAG = "GooglePayActivity";

    TapAndPay tapAndPayClient;
    GoogleApiClient googleApiClient;
    /**
     * Last mode passed to setViewMode. The click handlers read it to pick analytics labels, and
     * addToGooglePay receives it.
     */
    GooglePayContract.GooglePayViewMode viewMode;
    /**
     * Screen id used in analytics log names and passed to sendRequest on retry. It is reset to
     * GOOGLE_PAY_ERROR before every token-state fetch, so a failure during the fetch is logged
     * under that id until setViewMode replaces it.
     */
    AppConstants.ScreenId currentState;
    /**
     * Created lazily by showLoadingDialog and reused; dismissed through InquiryNavigator in
     * dismissLoadingDialog and onDestroy.
     */
    LoadingDialog loadingDialog;

    /**
     * Filled only from the "extra_issuer_token_id" extra of a successful request-20 result, then
     * passed to the success result screen.
     */
    private String issuerTokenId;
    /**
     * Set by the presenter through setRestoredCardKey and kept across recreation under
     * "restoreCard4KKey". It reaches the result screen only on the success path.
     */
    private String restoredCardKey;
    // ActionInProgress
    private boolean actionInProgress;

    /**
     * Built at field initialisation with this activity as its view, so it exists before onCreate
     * runs; all Google Pay calls are delegated to it.
     */
    private GooglePayContract.GooglePayPresenter presenter = new GooglePayPresenterImpl(this,
            new GooglePayRepository());
    /**
     * Kept so onPause can close the consent dialog if it is still showing.
     */
    AlertDialog personalInfoDialog;
    /**
     * True from the moment the user accepts the consent dialog until an error, a cancel, a data
     * change or the next onResume. While it is true, onConnectionFailed sends the user to the
     * failure result screen instead of the status-error dialog.
     */
    Boolean awaitingPiiConsent = false;
    /**
     * Set by the data-changed listener and consumed once by retryAfterDataChange.
     */
    Boolean dataChanged = false;

    /**
     * Bound by ButterKnife.bind in onCreate. setViewMode shows or hides these sections per token
     * state, and the loading and content helpers toggle the first two.
     */
    @BindView(R.id.google_pay_all_layout)
    ScrollView mGooglePayAllLayout;
    @BindView(R.id.parts_loading_layout)
    LinearLayout mLoadingLayout;
    @BindView(R.id.description_token_state_area)
    LinearLayout mDescriptionTokenStateArea;
    @BindView(R.id.description_token_state_title)
    TextView mDescriptionTokenStateTitle;
    @BindView(R.id.description_token_state)
    TextView mDescriptionTokenState;
    @BindView(R.id.description_token_state_confirm_setting)
    RelativeLayout mDescriptionTokenStateConfirmSetting;
    @BindView(R.id.description_token_state_identity_verification)
    RelativeLayout mDescriptionTokenStateIdentityVerification;
    @BindView(R.id.description_token_state_questions_frequently_asked)
    LinearLayout mDescriptionTokenStateQuestions;
    @BindView(R.id.description_token_state_google_pay_inquiries_by_phone)
    LinearLayout mDescriptionTokenStateInquiriesByPhone;
    @BindView(R.id.google_pay_description_area_top)
    RelativeLayout mGooglePayDescriptionAreaTop;
    @BindView(R.id.add_to_googlepay_button_top_layout)
    RelativeLayout mAddToGooglePayButtonTopLayout;
    @BindView(R.id.add_to_googlepay_button_top)
    RelativeLayout mAddToGooglePayButtonTop;
    @BindView(R.id.google_pay_description_area_top_identity_verification_layout)
    LinearLayout mGooglePayDescriptionAreaTopIdentityVerificationLayout;
    @BindView(R.id.google_pay_description_area_top_identity_verification)
    RelativeLayout mGooglePayDescriptionAreaTopIdentityVerification;
    @BindView(R.id.google_pay_description_area_middle)
    LinearLayout mGooglePayDescriptionAreaMiddle;
    @BindView(R.id.google_pay_description_area_bottom)
    LinearLayout mGooglePayDescriptionAreaBottom;
    @BindView(R.id.google_pay_description_area_bottom_confirm_setting_layout)
    LinearLayout mGooglePayDescriptionAreaBottomConfirmSettingLayout;
    @BindView(R.id.google_pay_description_area_bottom_confirm_setting)
    RelativeLayout mGooglePayDescriptionAreaBottomConfirmSetting;
    @BindView(R.id.google_pay_description_area_bottom_identity_verification_layout)
    LinearLayout mGooglePayDescriptionAreaBottomIdentityVerificationLayout;
    @BindView(R.id.google_pay_description_area_bottom_identity_verification)
    RelativeLayout mGooglePayDescriptionAreaBottomIdentityVerification;
    @BindView(R.id.add_to_googlepay_button_layout)
    LinearLayout mGooglePayDescriptionAreaBottomGooglePayButtonLayout;
    @BindView(R.id.add_to_googlepay_button)
    RelativeLayout mGooglePayDescriptionAreaBottomGooglePayButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_google_pay);
        // Must follow setContentView, because binding looks up the view ids in the inflated
        // layout.
        ButterKnife.bind(this);

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to this activity's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(TapAndPay.TAP_AND_PAY_API)
                .enableAutoManage(this, this).build();
        tapAndPayClient = TapAndPay.TapAndPay;

        // When the wallet data changes, the listener marks the change, drops any pending consent
        // state and fetches the token state again. It resets currentState first, just as onResume
        // does.
        tapAndPayClient.registerDataChangedListener(googleApiClient, new TapAndPay.DataChangedListener() {
            @Override
            public void onDataChanged() {
                Logger.debug("----------onDataChanged（データ変更イベント発生）----------");
                dataChanged = true;
                awaitingPiiConsent = false;

                // トークンのステータスを再取得する
                currentState = AppConstants.ScreenId.GOOGLE_PAY_ERROR;
                presenter.getTokenState(googleApiClient, tapAndPayClient, 13);
            }
        });

        // restoreCard4KKeyを取得
        if (savedInstanceState != null) {
            // Restores the card key saved by onSaveInstanceState. On a first launch the bundle is
            // null and the field stays null.
            restoredCardKey = savedInstanceState.getString("restoreCard4KKey");
        }
    }

    /**
     * Runs on first show and again after returning from the Google Pay app, a help page or another
     * screen. It clears both gate flags, so the buttons work again, and refreshes the token state
     * so the view reflects changes made elsewhere.
     */
    @Override
    public void onResume() {

        super.onResume();

        actionInProgress = false;
        awaitingPiiConsent = false;
        currentState = AppConstants.ScreenId.GOOGLE_PAY_ERROR;
        presenter.getTokenState(googleApiClient, tapAndPayClient, 13);
    }

    /**
     * Closes the consent dialog when the screen leaves the foreground. Because onResume also
     * clears awaitingPiiConsent and actionInProgress, the screen comes back with no pending
     * consent.
     */
    @Override
    public void onPause() {

        super.onPause();

        // personalInfoDialogを閉じる
        if (personalInfoDialog != null && personalInfoDialog.isShowing()) {
            personalInfoDialog.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InquiryNavigator.dismiss(loadingDialog);
    }

    /**
     * Handles two request codes. Code 10 comes from the phone inquiry screen: RESULT_OK closes
     * this screen too, and any other result leaves it open. Code 20 is the outcome of the
     * tokenization started from the consent dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) { // 固有の入電窓口画面からの戻ってきた。
            if (resultCode == Activity.RESULT_OK) {
                finish();
                // ActivityStackから除く
                ActivityStack.getInstance().remove(this);
            }

        } else if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                // Example: RESULT_OK carrying a token id opens the result screen with SUCCESS,
                // that id and restoredCardKey. Any other result code opens it with FAILURE and
                // null values. In both cases this screen then finishes.
                issuerTokenId = data.getStringExtra("extra_issuer_token_id");
                startActivity(GooglePayResultActivity.createIntent(this, AppConstants.PushProvisioningKbn.SUCCESS, issuerTokenId, restoredCardKey));
            } else {
                startActivity(GooglePayResultActivity.createIntent(this, AppConstants.PushProvisioningKbn.FAILURE, null, null));
            }
            finish();
            // ActivityStackから除く
            ActivityStack.getInstance().remove(this);
        }
    }

    /**
     * Persists restoredCardKey so a recreated activity can still pass it to the success result
     * screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("restoreCard4KKey", restoredCardKey);
    }

    /**
     * Called by the auto-managed client. If the failure happens after the user accepted the
     * consent dialog, it is treated as a failed tokenization and shown on the result screen.
     * Otherwise the content is hidden and the close-only token-state error dialog is shown.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

        Logger.debug("----------onConnectionFailed（接続エラー発生）----------");

        if (awaitingPiiConsent) {
            // 結果画面に遷移
            startActivity(GooglePayResultActivity.createIntent(this, AppConstants.PushProvisioningKbn.FAILURE, null, null));
            finish();
            // ActivityStackから除く
            ActivityStack.getInstance().remove(this);
        } else {
            // その他のエラー
            hideContent();
            hideLoading();
            showError(GooglePayContract.GooglePayError.GET_TOKEN_STATE_ERROR, null);
        }
    }

    //活性ステータス画面の「設定を確認」ボタン
    @OnClick(R.id.description_token_state_confirm_setting)
    void onClickDescriptionTokenStateConfirmSetting() {
        // Every button handler except close uses this guard. The first tap sets actionInProgress,
        // and later taps are ignored until onResume, showError or a consent cancel clears it. This
        // stops a double tap from launching the same action twice.
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // This button is visible only in ACTIVE and ACTIVE_MAIN. ACTIVE_MAIN logs "confirm" and
        // ACTIVE logs "confirm_up".
        String label = (viewMode == GooglePayContract.GooglePayViewMode.ACTIVE_MAIN ? "confirm" : "confirm_up");
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_SETTING_CONFIRM, label);
        presenter.openGooglePayApp(this);
    }

    //本人確認ステータス画面の「本人確認状況を確認」ボタン
    @OnClick(R.id.description_token_state_identity_verification)
    void onClickDescriptionTokenStateIdentityVerification() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_ID_CONFIRM, "confirm_up");
        presenter.openGooglePayApp(this);
    }

    //本人確認ステータス画面のGoogle Pay アプリでよく寄せられる質問はこちら
    @OnClick(R.id.description_token_state_questions_frequently_asked)
    void onClickDescriptionTokenStateQuestions() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLEPAY_GUIDE_TAP, "question_up");
        // Same presenter call as onClickQuestions, but with its own analytics label.
        presenter.openFaq();
    }

    //ステータス異常時画面のお電話によるお問合せ
    @OnClick(R.id.description_token_state_google_pay_inquiries_by_phone)
    void onClickDescriptionTokenStateInquiriesByPhone() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLEPAY_GUIDE_TAP, "telephone_question");
        // 固有の入電窓口画面へ
        startActivityForResult(InquiriesByPhoneActivity.createIntent(this), 10);
        // Registers this activity in ActivityStack; the paths that finish this screen remove it
        // again.
        ActivityStack.getInstance().add(this);
    }

    //本人確認ステータス画面の「本人確認状況を確認」ボタンと全く同じ
    @OnClick(R.id.google_pay_description_area_top_identity_verification)
    void onClickGooglePayDescriptionAreaTopIdentityVerification() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_ID_CONFIRM, "confirm_middle");
        presenter.openGooglePayApp(this);
    }

    //Googleウォレットに追加ボタン（上部のボタン）
    @OnClick(R.id.add_to_googlepay_button_top)
    void onClickAddToGooglePayButtonTop() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.SETUP_GOOGLEPAY_TAP, "setup_up");
        // The presenter decides the next step from viewMode. When it shows the consent dialog,
        // actionInProgress stays set until the user answers.
        presenter.addToGooglePay(this, viewMode);
    }

    //活性ステータス画面の「設定を確認」ボタンと同じ処理
    @OnClick(R.id.google_pay_description_area_bottom_confirm_setting)
    void onClickGooglePayDescriptionAreaBottomConfirmSetting() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_SETTING_CONFIRM, "confirm_down");
        presenter.openGooglePayApp(this);
    }

    //本人確認ステータス画面の「本人確認状況を確認」ボタンと全く同じ
    @OnClick(R.id.google_pay_description_area_bottom_identity_verification)
    void onClickGooglePayDescriptionAreaBottomIdentityVerification() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_ID_CONFIRM, "confirm_down");
        presenter.openGooglePayApp(this);
    }

    //Googleウォレットに追加ボタン（最下部にある固定ボタン）
    @OnClick(R.id.add_to_googlepay_button)
    void onClickAddToGooglePayButton() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // This button is visible in NORMAL and INVALID. NORMAL logs "setup_down" and INVALID logs
        // "setup".
        if (viewMode == GooglePayContract.GooglePayViewMode.NORMAL) {
            AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.SETUP_GOOGLEPAY_TAP, "setup_down");
        } else {
            AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.SETUP_GOOGLEPAY_TAP, "setup");
        }
        presenter.addToGooglePay(this, viewMode);
    }

    //Google Pay利用案内（初期画面）の詳細はこちらボタン
    //Google Pay利用案内（本人確認画面）の詳細はこちらボタン
    @OnClick(R.id.description_token_state_detail_btn)
    void onClickDetailButton() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // Example: ACTIVE_MAIN logs "indetail"; any other mode, such as IDENTITY_VERIFICATION,
        // logs "indetail_bottom".
        String label = (viewMode == GooglePayContract.GooglePayViewMode.ACTIVE_MAIN ? "indetail" : "indetail_bottom");
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLEPAY_GUIDE_TAP, label);
        presenter.openDetail();
    }

    //Google Pay利用案内（初期画面）のよく寄せられる質問はこちらボタン
    //Google Pay利用案内（本人確認画面）のよく寄せられる質問はこちらボタン
    @OnClick(R.id.description_token_state_faq_btn)
    void onClickQuestions() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // Same labelling rule as onClickDetailButton: "question" for ACTIVE_MAIN,
        // "question_bottom" otherwise.
        String label = (viewMode == GooglePayContract.GooglePayViewMode.ACTIVE_MAIN ? "question" : "question_bottom");
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLEPAY_GUIDE_TAP, label);
        presenter.openFaq();
    }

    /**
     * Has no actionInProgress guard, so closing works even while another action is pending.
     */
    @OnClick(R.id.x_close_bottom)
    void onClickCloseArea() {
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.X_BOTTOM, "google_pay");
        finish();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * If no activity can handle the intent, the exception is only printed and the user stays on
     * this screen.
     */
    @Override
    public void startExternalIntent(Intent intent) {

        try {
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each error type to its dialog. GET_TOKEN_STATE_ERROR closes the screen when its button
     * is pressed, and NETWORK_ERROR retries the token-state fetch. Whatever the type, including
     * ones not listed, both gate flags are cleared afterwards so the buttons respond again.
     */
    @Override
    public void showError(GooglePayContract.GooglePayError errorType, ErrorInfo errorInfo) {

        switch (errorType) {
            case APP_NOT_LAUNCHABLE:
                DialogHelper.showMessageDialog(this, null, getString(R.string.disabled_google_pay_app));
                break;
            case API_CLOSE:
                DialogHelper.showApiClosedDialog(this);
                break;
            case APP_VERSION:
                DialogHelper.showAppVersionDialog((Context) this);
                break;
            case BUSINESS_ERROR:
                DialogHelper.showBusinessErrorDialog(this, errorInfo);
                break;
            case NONE_LOGIN_SESSION:
                DialogHelper.showLoginErrorDialog(this, ApiErrorInfo.ApiErrorCode.NONE_LOGIN_SESSION, false);
                break;
            case LOGIN_INITIALIZATION:
                DialogHelper.showLoginErrorDialog(this, ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION, true);
                break;
            case OTHER_ERROR:
                DialogHelper.showOtherErrorDialog(this);
                break;
            case GET_TOKEN_STATE_ERROR:
                // The log name comes from currentState. For example, a failure during the fetch
                // started by onResume logs GOOGLE_PAY_ERROR's screen name followed by
                // "-getTokenStateError".
                AnalyticsTracker.sendLog(currentState.getScreenName() + "-getTokenStateError");
                DialogHelper.showCloseDialog(this, getString(R.string.get_token_state_error_title), getString(R.string.get_token_state_error),
                        getString(R.string.close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CLOSE, "google_pay_token_error");
                                finish();
                                ActivityStack.getInstance().remove(GooglePayActivity.this);
                            }
                        });
                break;
            case NETWORK_ERROR:
                DialogHelper.showNetworkErrorDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retries with the same arguments as onResume but does not reset
                        // currentState or the gate flags here; showError already cleared the flags
                        // when the dialog opened.
                        presenter.getTokenState(googleApiClient, tapAndPayClient, 13);
                    }
                });
                break;
            case SERVICE_UNAVAILABLE:
                NetworkErrorHandler.showServiceUnavailable(this);
                break;
            case NETWORK_ERROR_SHOW_AFTER:
                DialogHelper.showNetworkErrorLaterDialog(this);
                break;
            default:
                break;
        }

        // ActionInProgress & PiiConsentを落とす
        actionInProgress = false;
        awaitingPiiConsent = false;
    }

    @Override
    public void showServerMessage(WebPages.WebPageType webPageType) {
        InquiryNavigator.showWebPage(this, webPageType);
    }

    @Override
    public void showMessage(String message) {
        InquiryNavigator.showMessage(this, message);
    }

    /**
     * Stores the mode, then shows or hides each section and sets currentState for it. NORMAL hides
     * the status area and shows both add buttons. ACTIVE and ACTIVE_MAIN show the status area with
     * its confirm button and hide both add buttons; only ACTIVE also shows the bottom confirm row.
     * IDENTITY_VERIFICATION shows the identity-check rows and the FAQ link. INVALID shows the
     * phone inquiry link and the bottom add button. Any other mode updates viewMode but leaves the
     * views and currentState as they were.
     */
    @Override
    public void setViewMode(GooglePayContract.GooglePayViewMode viewMode) {

        this.viewMode = viewMode;
        switch (viewMode) {
            case NORMAL:
                // NORMAL sets no status texts because the status area is hidden in this mode.
                mDescriptionTokenStateArea.setVisibility(View.GONE);
                mGooglePayDescriptionAreaTop.setVisibility(View.VISIBLE);
                mAddToGooglePayButtonTopLayout.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaTopIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaMiddle.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottom.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomConfirmSettingLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomGooglePayButtonLayout.setVisibility(View.VISIBLE);
                currentState = AppConstants.ScreenId.GOOGLE_PAY;
                break;
            case ACTIVE:
                mDescriptionTokenStateArea.setVisibility(View.VISIBLE);
                mDescriptionTokenStateConfirmSetting.setVisibility(View.VISIBLE);
                mDescriptionTokenStateIdentityVerification.setVisibility(View.GONE);
                mDescriptionTokenStateQuestions.setVisibility(View.GONE);
                mDescriptionTokenStateInquiriesByPhone.setVisibility(View.GONE);
                // The whole top area is hidden here, so the top add button and the identity row
                // inside it need no separate change.
                mGooglePayDescriptionAreaTop.setVisibility(View.GONE);
                mGooglePayDescriptionAreaMiddle.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottom.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomConfirmSettingLayout.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomGooglePayButtonLayout.setVisibility(View.GONE);
                mDescriptionTokenStateTitle.setText(getString(R.string.description_token_status_active_title));
                mDescriptionTokenState.setText(getString(R.string.description_token_status_active));
                currentState = AppConstants.ScreenId.GOOGLE_PAY_ACTIVE;
                break;
            case ACTIVE_MAIN:
                mDescriptionTokenStateArea.setVisibility(View.VISIBLE);
                mDescriptionTokenStateConfirmSetting.setVisibility(View.VISIBLE);
                mDescriptionTokenStateIdentityVerification.setVisibility(View.GONE);
                mDescriptionTokenStateQuestions.setVisibility(View.GONE);
                mDescriptionTokenStateInquiriesByPhone.setVisibility(View.GONE);
                mGooglePayDescriptionAreaTop.setVisibility(View.GONE);
                mGooglePayDescriptionAreaMiddle.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottom.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomConfirmSettingLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomGooglePayButtonLayout.setVisibility(View.GONE);
                mDescriptionTokenStateTitle.setText(getString(R.string.description_token_status_active_main_title));
                mDescriptionTokenState.setText(getString(R.string.description_token_status_active_main));
                currentState = AppConstants.ScreenId.GOOGLE_PAY_ACTIVE_MAIN;
                break;
            case IDENTITY_VERIFICATION:
                mDescriptionTokenStateArea.setVisibility(View.VISIBLE);
                mDescriptionTokenStateConfirmSetting.setVisibility(View.GONE);
                mDescriptionTokenStateIdentityVerification.setVisibility(View.VISIBLE);
                mDescriptionTokenStateQuestions.setVisibility(View.VISIBLE);
                mDescriptionTokenStateInquiriesByPhone.setVisibility(View.GONE);
                mGooglePayDescriptionAreaTop.setVisibility(View.VISIBLE);
                mAddToGooglePayButtonTopLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaTopIdentityVerificationLayout.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaMiddle.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottom.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomConfirmSettingLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomIdentityVerificationLayout.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomGooglePayButtonLayout.setVisibility(View.GONE);
                mDescriptionTokenStateTitle.setText(getString(R.string.description_token_status_needs_identity_verification_title));
                mDescriptionTokenState.setText(getString(R.string.description_token_status_needs_identity_verification));
                currentState = AppConstants.ScreenId.GOOGLE_PAY_IDENTITY_VERIFICATION;
                break;
            case INVALID:
                mDescriptionTokenStateArea.setVisibility(View.VISIBLE);
                mDescriptionTokenStateConfirmSetting.setVisibility(View.GONE);
                mDescriptionTokenStateIdentityVerification.setVisibility(View.GONE);
                mDescriptionTokenStateQuestions.setVisibility(View.GONE);
                mDescriptionTokenStateInquiriesByPhone.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaTop.setVisibility(View.VISIBLE);
                mAddToGooglePayButtonTopLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaTopIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaMiddle.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottom.setVisibility(View.VISIBLE);
                mGooglePayDescriptionAreaBottomConfirmSettingLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomIdentityVerificationLayout.setVisibility(View.GONE);
                mGooglePayDescriptionAreaBottomGooglePayButtonLayout.setVisibility(View.VISIBLE);
                mDescriptionTokenStateTitle.setText(getString(R.string.description_token_status_invalid_title));
                mDescriptionTokenState.setText(getString(R.string.description_token_status_invalid));
                currentState = AppConstants.ScreenId.GOOGLE_PAY_INVALID;
                break;
            default:
                break;
        }
    }

    // 個人情報送信確認ダイアログ
    @Override
    public void showPersonalInfoAgreement() {

        AnalyticsTracker.sendLog(currentState.getScreenName() + "-sendPersonalInfoAgreement");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.send_personal_info_agreement_title));
        builder.setMessage(getString(R.string.send_personal_info_agreement));
        builder.setPositiveButton(getString(R.string.continued), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CONTINUE, "google_pay_pii_confirm");
                // Set before pushTokenize so that a connection failure during tokenization is
                // routed to the failure result screen by onConnectionFailed.
                awaitingPiiConsent = true;
                // The last argument, 20, is the request code that onActivityResult branches on to
                // open the result screen.
                presenter.pushTokenize(googleApiClient, tapAndPayClient, GooglePayActivity.this, 13, "Exampleカード", 20);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CANCEL, "google_pay_pii_confirm");
                // Cancelling clears both flags, so no tokenization is pending and the buttons work
                // again.
                awaitingPiiConsent = false;
                actionInProgress = false;
            }
        });
        // Back and outside taps cannot dismiss the dialog, so it closes only through one of its
        // two buttons, each of which sets the flags.
        builder.setCancelable(false);
        personalInfoDialog = builder.create();
        personalInfoDialog.show();
    }

    /**
     * Toggles the inline loading layout; showLoadingDialog and dismissLoadingDialog use a separate
     * dialog instead.
     */
    @Override
    public void showLoading() {
        setViewVisibility(mLoadingLayout, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setViewVisibility(mLoadingLayout, View.GONE);
    }

    // ローディングダイアログ表示
    @Override
    public void showLoadingDialog() {
        // Creates the dialog on first use and reuses it on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    // ローディングダイアログ破棄
    @Override
    public void dismissLoadingDialog() {
        InquiryNavigator.dismiss(loadingDialog);
    }

    @Override
    public void showContent() {
        setViewVisibility(mGooglePayAllLayout, View.VISIBLE);
    }

    @Override
    public void hideContent() {
        setViewVisibility(mGooglePayAllLayout, View.GONE);
    }

    /**
     * Chooses between BaseActivity's two sendRequest overloads using currentState. The flag is
     * cleared first, so only the first retry after a data change takes the four-argument path.
     */
    @Override
    public void retryAfterDataChange() {
        if (dataChanged) {
            dataChanged = false;
            super.sendRequest(this, currentState, null, false);
        } else {
            super.sendRequest(this, currentState, false);
        }
    }

    @Override
    public void setRestoredCardKey(String restoredCardKey) {
        this.restoredCardKey = restoredCardKey;
    }

    /**
     * Does nothing when given a null view, so these helpers can be called even if a bound view is
     * absent.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Builds an explicit intent to open this screen; it adds no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, GooglePayActivity.class);
    }

}
