/*
 * Shows a notice screen before the top screen and starts the app from it. onCreate fills the ID
 * line and shows or hides the combined-login guide using the account held by MyApplication. The
 * start-app tap calls ApiClient.startApp and hands the reply to the inner ServerCallback.
 * isRequesting and loadingDialog are shared between the click handler and that callback: the click
 * sets the flag and shows the dialog, and the callback dismisses the dialog and clears the flag on
 * an error reply or a failed call. On success the card type decides between the login home screen
 * and TopRootActivity.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.StartAppResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 切替想定ガイド画面
 */
public class SwitchingAssumptionGuideActivity extends BaseActivity {
    /**
     * Filled in by the matching _ViewBinding class when ButterKnife.bind runs in onCreate, so it
     * is null before that call.
     */
    @BindView(R.id.switching_card_before_jcb_card_myjcb_id)
    TextView beforeJcbCardMyJcbIdText;
    // ローディングダイアログ
    private LoadingDialog loadingDialog;
    /**
     * アプリの起動処理が連打されないようにするためのフラグ
     */
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switching_assumption_guide);
        ButterKnife.bind(this);

        setHeader(getString(R.string.important_notice), false);

        // With no account info, onCreate returns before the ID text and the guide area are set, so
        // both keep their layout defaults.
        AccountInfo accountInfo = ((MyApplication) getApplication()).getApiAccount();
        if (accountInfo == null) {
            return;
        }

        AccountInfo.Account.LoginKubunSetting loginKubunSetting = accountInfo.account.loginKubunSetting;

        // The text is the description string, a full-width space, then loginKubunSetting.myJcbId
        // appended as is.
        String myJcbIdTitle = getString(R.string.switching_before_jcb_card_description1)
                + "　" + loginKubunSetting.myJcbId;
        beforeJcbCardMyJcbIdText.setText(myJcbIdTitle);

        // 紐付けガイドが必要な場合のみ、おまとめログインの案内を表示する
        boolean isTying = AppConstants.TaxYearFlag.NEED_GUIDE_TYING == loginKubunSetting.getTaxYearFlag();
        // GONE rather than INVISIBLE, so the hidden guide area takes no space in the layout.
        findViewById(R.id.conclusion_login_base_layout).setVisibility(isTying ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen reporting and analytics run for every state except RETURNED_TO_FOREGROUND, so a
        // resume from the background is not counted as a new view.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.SWITCHING_ASSUMPTION_GUIDE;
            ApiClient.reportScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog stays null until the start button has been pressed once, and it is the
        // dialog from the most recent tap.
        InquiryNavigator.dismissLoadingDialog(loadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returns false without calling super for back, so the default back handling does
                // not run and back does not leave this screen.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SwitchingAssumptionGuideActivity.class);
    }

    /**
     * 詳しく見る押下
     */
    @OnClick(R.id.see_in_detail_conclusion_login_area)
    void onClickSeeInDetailConclusionLogin() {
        InquiryNavigator.open(this, WebPages.WebPageType.OMATOME_KIKYAKU);
    }

    /**
     * アプリを起動する押下
     */
    @OnClick(R.id.start_app_area)
    void onClickStartApp() {
        /*
         * アプリの起動処理が連打されないようにするためフラグによる制御を行う。
         * アプリの起動処理はAPI呼び出しとトップ画面の表示である
         */
        if (this.isRequesting) {
            return;
        }
        // Set before the request starts; ServerCallback clears it on an error reply or a failed
        // call, but not on a successful start, so later taps stay ignored after navigation begins.
        this.isRequesting = true;

        // ローディングダイアログ
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();

        // APIリクエスト
        ApiClient.startApp(getApplicationContext(), new ApiCallback<>(new ServerCallback()));
    }

    /**
     * サーバーからのレスポンス
     */
    public class ServerCallback implements ApiCallback2<StartAppResponse> {

        @Override
        public void onSuccess(Call<StartAppResponse> call, Response<StartAppResponse> response) {
            StartAppResponse startAppResponse = response.body();
            // Dismissed before any branching, so the dialog is gone whether an error dialog or
            // navigation follows.
            InquiryNavigator.dismissLoadingDialog(loadingDialog);
            // On an API-level error the flag is cleared so the user can retry, and the error type
            // picks the dialog; NONE_LOGIN_SESSION and LOGIN_SYSTEM_INITIALIZATION both open the
            // login dialog and differ only in the last boolean argument.
            if (startAppResponse.isError()) {
                isRequesting = false;
                switch (startAppResponse.error.getErrorType()) {
                    case API_CLOSE:
                        DialogHelper.showApiCloseDialog(SwitchingAssumptionGuideActivity.this);
                        break;
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionErrorDialog(SwitchingAssumptionGuideActivity.this);
                        break;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showLoginDialog(SwitchingAssumptionGuideActivity.this, startAppResponse.error.getErrorType(), false);
                        break;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginDialog(SwitchingAssumptionGuideActivity.this, startAppResponse.error.getErrorType(), true);
                        break;
                    default:
                        DialogHelper.showDefaultErrorDialog(SwitchingAssumptionGuideActivity.this);
                        break;
                }
                return;
            }
            // 通常カードまたはデビットカードの場合、ログインホーム画面へ遷移
            // それ以外の場合、TOP画面へ遷移
            Intent intent;
            // The card type comes from getAccountInfo, not from the getApiAccount used in
            // onCreate. NORMAL and DEBIT_CARD go to the login home screen through
            // InquiryNavigator. Every other type opens TopRootActivity and finishes this screen.
            AppConstants.CardType cardType = ((MyApplication) getApplication()).getAccountInfo().getCardType();
            switch (cardType) {
                case NORMAL:
                case DEBIT_CARD:
                    InquiryNavigator.navigateToLoginHome(SwitchingAssumptionGuideActivity.this);
                    break;
                default:
                    intent = TopRootActivity.createIntent(getApplicationContext());
                    startActivity(intent);
                    finish();
            }
        }

        @Override
        public void onFailure(Call<StartAppResponse> call, Throwable t) {
            // When the call itself fails, the flag is cleared and the dialog dismissed.
            // StringUtils.isNetworkError then sends network errors to NetworkErrorHandler and
            // every other throwable to the generic error dialog.
            isRequesting = false;
            InquiryNavigator.dismissLoadingDialog(loadingDialog);
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handleNetworkError(SwitchingAssumptionGuideActivity.this);
            } else {
                DialogHelper.showErrorDialog(SwitchingAssumptionGuideActivity.this);
            }
        }
    }
}
