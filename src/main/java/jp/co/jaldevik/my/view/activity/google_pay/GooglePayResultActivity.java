/*
 * Shows the outcome of adding a card to Google Pay and offers follow-up actions. The caller builds
 * the launch intent with createIntent. onCreate reads the result kind, token id and last four card
 * digits from its extras and sets the screen's texts and visibility to success or failure. On
 * success only, it builds an auto-managed Google API client for TapAndPay and hands it to the
 * presenter. Taps are forwarded to the presenter, which calls back through the view methods here
 * (startActivitySafely, showWebPage, showMessage, showErrorMessage, getTokenId,
 * logMainCardSetting).
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tapandpay.TapAndPay;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppConstants.PushProvisioningKbn;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayResultContract;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;
import jp.co.jaldevik.my.view.activity.google_pay.presenter.GooglePayPresenterFactory;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Acts as the presenter's view and as the connection-failure listener for the Google API client
 * built in onCreate.
 */
public class GooglePayResultActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
        GooglePayResultContract.GooglePayResultView {

    /**
     * Shared tap guard for the go-to-Google-Pay and questions buttons. Once set by either, both
     * ignore taps until onResume clears it, typically after the user returns from the screen that
     * was opened.
     */
    private boolean actionInProgress;

    // 画面間の変数受け渡し項目
    private Bundle extras;                                       // 画面間で値を受け渡すためのBundle
    /**
     * All filled in onCreate from the intent extras. resultType is derived from provisioningKbn
     * rather than passed in.
     */
    public PushProvisioningKbn provisioningKbn;                  // プッシュプロビジョニング区分
    public String tokenId;                                       // tokenID
    public String cardLast4;                                     // 4Kカード番号
    // Google Pay関連
    public ScreenId resultType;                                      // 画面ID
    public TapAndPay tapAndPay;                                      // TapAndPay
    public GoogleApiClient googleApiClient;                          // GoogleApiClient

    /**
     * Created in the constructor, so it exists before onCreate runs and can be used from there on.
     */
    private GooglePayResultContract.GooglePayResultPresenter presenter;

    /**
     * The presenter receives this activity as its view and a new GooglePayRepository; no other
     * setup happens here.
     */
    public GooglePayResultActivity() {
        presenter = GooglePayPresenterFactory.create(this, new GooglePayRepository());
    }

    /**
     * The extras keys written here must match those read in onCreate. Note that the card digits
     * travel under "card4k", not under the parameter's name.
     */
    public static Intent createIntent (Context context, PushProvisioningKbn pushProvisioningKbn, String tokenId,
                                       String cardLast4) {
        // The strings are stored with putSerializable but read back with getString. This works
        // because the stored objects are Strings either way.
        Bundle extras = new Bundle();
        extras.putSerializable("pushProvisioningKbn", pushProvisioningKbn);
        extras.putSerializable("tokenId", tokenId);
        extras.putSerializable("card4k", cardLast4);
        Intent intent = new Intent();
        intent.setClass(context, GooglePayResultActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpay_result);
        ButterKnife.bind(this);
        //戻るボタンを消す
        findViewById(R.id.header_screen_back_area).setVisibility(View.INVISIBLE);
        // The intent is expected to carry the extras written by createIntent; the lookups below
        // assume they are present.
        extras = getIntent().getExtras();

        // 画面間の受け渡し項目
        // プッシュプロビジョニング区分受け取り
        provisioningKbn = (PushProvisioningKbn) extras.getSerializable("pushProvisioningKbn");
        // Only SUCCESS maps to the success screen id. FAILURE, any other value and a missing value
        // all map to GOOGLE_PAY_RESULT_FAILED. For example, FAILURE gives
        // GOOGLE_PAY_RESULT_FAILED, and that id is what the access log and screen view below
        // report.
        resultType = PushProvisioningKbn.SUCCESS.equals(provisioningKbn) ? ScreenId.GOOGLE_PAY_RESULT_SUCCESS
                : ScreenId.GOOGLE_PAY_RESULT_FAILED;
        // tokenID受け取り
        tokenId = extras.getString("tokenId");
        // 選択した4Kカード受け取り
        cardLast4 = extras.getString("card4k");

        // Must run after provisioningKbn is read, since it switches on that value.
        updateResultViews();

        // ログを取る
        ApiClient.sendAccessLog(getApplicationContext(), resultType);
        // イベント発行
        AnalyticsTracker.sendScreenView(resultType.getName());

        // The Google API client and the presenter's Google Pay setup are built only on the success
        // path. On failure, tapAndPay and googleApiClient stay null.
        if (resultType == ScreenId.GOOGLE_PAY_RESULT_SUCCESS) {
            // 設定成功時の処理を実施
            tapAndPay = TapAndPay.TapAndPay;
            // With enableAutoManage, the client connects and disconnects with this activity's
            // lifecycle, and connection failures are reported to onConnectionFailed below.
            googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(TapAndPay.TAP_AND_PAY_API)
                    .enableAutoManage(this, this).build();

            presenter.initGooglePay(tapAndPay, googleApiClient);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Re-arms the tap guard every time the screen comes back to the foreground.
        actionInProgress = false;
    }

    @OnClick(R.id.go_to_google_pay)
    void onClickGoToGooglePay() {
        // A second tap while a previous one is still in progress is ignored, and so is its
        // analytics event.
        if (actionInProgress) {
            return;
        } else {
            actionInProgress = true;
        }
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_APP_SETTING_CONFIRM, "confirm");

        // The presenter decides what to launch and comes back through startActivitySafely or
        // showErrorMessage.
        presenter.goToGooglePay(getApplicationContext());
    }

    @Override
    public void startActivitySafely(Intent googlePay) {
        // If no app can handle the intent, the exception is only printed and the screen stays as
        // it is.
        try {
            startActivity(googlePay);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWebPage(WebPages.WebPageType pageType) {
        InquiryNavigator.showWebPage(this, pageType);
    }

    @Override
    public void showMessage(String message) {
        InquiryNavigator.showMessage(this, message);
    }

    @Override
    public void showErrorMessage(GooglePayContract.GooglePayError error) {
        // Only APP_NOT_LAUNCHABLE produces a dialog; every other error value is ignored here.
        switch (error) {
            case APP_NOT_LAUNCHABLE:
                DialogHelper.showMessageDialog(this, null,getString(R.string.disabled_google_pay_app));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.google_pay_result_question)
    void onClickQuestions() {
        // 多重タップ防止
        if (actionInProgress) {
            return;
        } else {
            actionInProgress = true;
        }
        // アプリログに送信
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLEPAY_GUIDE_TAP, "question");
        // Same guard pattern as onClickGoToGooglePay. The presenter decides which page or message
        // to show through showWebPage or showMessage.
        presenter.showQuestions();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea(){
        // アプリログに送信
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.X_BOTTOM, "google_pay");
        // Closing reports RESULT_OK, while the back key reports RESULT_FIRST_USER, so the calling
        // screen can tell the two exits apart.
        setResult(Activity.RESULT_OK);
        finish();
        // Besides finishing, the activity is removed from the app's own ActivityStack so that
        // stack does not keep a finished screen.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * キーイベント処理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled fully here. Every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                ActivityStack.getInstance().remove(this);
                // The back key finishes the screen with RESULT_FIRST_USER and skips the default
                // back handling.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void updateResultViews() {
        String headerTitle = "";
        // SUCCESS and FAILURE each set the header, the two titles and four visibilities. For any
        // other value, the views keep their layout defaults and only the header text is assigned.
        switch (provisioningKbn) {
            case SUCCESS:
                headerTitle = getString(R.string.g_pay_setting_result_title);
                ((TextView) findViewById(R.id.g_pay_above_title)).setText(R.string.g_pay_setting_success);
                ((TextView) findViewById(R.id.google_pay_use_title)).setText(R.string.g_pay_use_title);
                findViewById(R.id.g_pay_success_cell).setVisibility(View.VISIBLE);
                findViewById(R.id.g_pay_success_context_error).setVisibility(View.GONE);
                findViewById(R.id.go_to_google_pay).setVisibility(View.VISIBLE);
                findViewById(R.id.google_pay_result_question).setVisibility(View.GONE);
                break;
            case FAILURE:
                headerTitle = getString(R.string.g_pay_setting_error_title);
                ((TextView) findViewById(R.id.g_pay_above_title)).setText(R.string.g_pay_setting_error);
                ((TextView) findViewById(R.id.google_pay_use_title)).setText(R.string.g_pay_affirm_tittle);
                findViewById(R.id.g_pay_success_cell).setVisibility(View.GONE);
                findViewById(R.id.g_pay_success_context_error).setVisibility(View.VISIBLE);
                findViewById(R.id.go_to_google_pay).setVisibility(View.GONE);
                findViewById(R.id.google_pay_result_question).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ((TextView) findViewById(R.id.header_title_txt)).setText(headerTitle);
    }
    /**
     * Google Pay API へのアクセスに失敗した場合に呼び出される処理
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logged. A failed connection leaves the screen usable, without Google Pay.
        Logger.debug("---------- Google Pay結果画面 GoogleApiClient接続エラー ----------");
    }

    @Override
    public String getTokenId() {
        // Lets the presenter read the token id received in the extras.
        return tokenId;
    }

    /**
     * Gpay主卡页面
     */
    public void openGpayMainCardScreen() {
        // Opens the main card screen with the card's last four digits, as received under "card4k".
        startActivity(GpayMainCardActivity.createIntent(MyApplication.getContext(), cardLast4));
    }

    /**
     * Only request code 11 is acted on. An OK result opens the main card screen and closes this
     * one. Any other result code logs an error event and shows the failure dialog, leaving this
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 请求码
        if (requestCode == 11) {
            // 成功
            if (resultCode == Activity.RESULT_OK) {
                openGpayMainCardScreen();
                finish();
            } else {
                //logs
                logMainCardError();
                // Dialog pops up
                showMainCardSetFailedDialog(this);
            }
        }
    }

    /**
     * Both log methods label the event with the screen id name in resultType, so they rely on
     * onCreate having set it.
     */
    public void logMainCardError(){
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_MAIN_CARD_ERROR,
                AppConstants.ScreenId.getLabel(resultType.getName()), resultType.getName());
    }

    @Override
    public void logMainCardSetting(){
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.GOOGLE_PAY_MAIN_CARD_SETTING,
                AppConstants.ScreenId.getLabel(resultType.getName()), resultType.getName());
    }

    public void showMainCardSetFailedDialog(Context context) {
        // Shows nothing when there is no context or when StringUtils.canShowDialog rejects it.
        if (context == null) {
            return;
        }
        // ダイアログを表示できない場合は何もしない
        if (!StringUtils.canShowDialog(context)) {
            return;
        }

        // CLOSEボタンが押された時のイベント処理
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // GA(Analytics)に通知
                AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CLOSE, "google_pay_main_card_error");
            }
        };

        // The dialog cannot be cancelled from outside, so the close button is the only way out,
        // and each dismissal sends the CLOSE analytics event.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.g_pay_main_card_set_failed_title));
        builder.setMessage(context.getString(R.string.g_pay_main_card_set_failed_content));
        builder.setPositiveButton(context.getString(R.string.close), confirmListener);
        // 外部からキャンセルを受け付けない
        builder.setCancelable(false);
        // ダイアログを表示
        builder.create().show();
    }
}
