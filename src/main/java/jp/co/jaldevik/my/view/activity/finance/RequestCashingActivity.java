/*
 * Shows the cashing application screen, with a transfer-service row and a loan-card row each
 * visible only when the app grants the matching feature permission. A separator line above them
 * follows those rows' visibility. On resume it records a screen transition and sends an analytics
 * event, except when the process has just come back to the foreground. Tapping the
 * transfer-service row opens a web view for a result with request code 1000 and pushes this screen
 * onto ActivityStack; an OK result closes it again. Closing, the back key and an OK result all
 * finish the screen and remove it from ActivityStack.
 */
package jp.co.jaldevik.my.view.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * キャッシング申込画面
 */
public class RequestCashingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_cashing);
        // Binding has to follow setContentView so the annotated click targets exist in the view
        // tree.
        ButterKnife.bind(this);

        {   //ヘッダ部タイトルセット
            String title = getString(R.string.request_cashing_title);
            ((TextView) findViewById(R.id.header_title_txt)).setText(title);
        }

        MyApplication app = (MyApplication) getApplication();
        int cashingVisibility;
        {
            //キャッシング送金サービス表示
            boolean hasCashingMenuPermission = app.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.MENU_CASHING});
            View cashingTransferService = findViewById(R.id.cashing_transfer_service_layout);
            int visibility = hasCashingMenuPermission ? View.VISIBLE : View.GONE;
            cashingTransferService.setVisibility(visibility);

            // Saved so the loan-card block below can fall back to it for the top line.
            cashingVisibility = visibility;
        }

        {   //ローンカード申込表示
            boolean hasLoanCardPermission = app.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.API_SPAP_CARDLOAN});
            View requestLoancard = findViewById(R.id.request_loancard_layout);
            int visibility = hasLoanCardPermission ? View.VISIBLE : View.GONE;
            requestLoancard.setVisibility(visibility);

            // 上のラインの制御
            visibility = hasLoanCardPermission ? View.VISIBLE : cashingVisibility;
            // The line shows whenever the loan-card row shows; otherwise it copies the
            // transfer-service row, e.g. no loan-card but cashing permission gives VISIBLE, and
            // neither gives GONE.
            findViewById(R.id.request_cashing_top_line).setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume caused by the app returning to the foreground is skipped, so a screen view is
        // recorded only on other resumes.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // 画面遷移記録
            ApiClient.navigateTo(getApplicationContext(), AppConstants.ScreenId.REQUEST_CASHING);

            //画面表示トラッキング送信
            AnalyticsTracker.track(AppConstants.ScreenId.REQUEST_CASHING.getValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result for either code closes this screen and takes it off the stack; any
            // other code or result code leaves it open.
            case 1000:
            case 1001:
                if (resultCode == RESULT_OK) {
                    finish();
                    // Removing after finish keeps ActivityStack from holding the finished
                    // activity.
                    ActivityStack.getInstance().remove(this);
                }
                break;
        }
    }

    /**
     * インテントを生成して返す.
     *
     * @param context コンテキスト
     * @return Intent
     */
    public static Intent createIntent(final Context context) {
        // The intent carries no extras; onCreate reads nothing from it.
        return new Intent(context, RequestCashingActivity.class);
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();
        ActivityStack.getInstance().remove(this);
    }

    @OnClick(R.id.cashing_transfer_service_layout)
    void onClickCashingTransferService() {
        // キャッシング送金サービス画面へ
        final Intent intent = CustomWebViewActivity.createIntent(this, true, WebPages.WebPageType.CASHING_TRANSFER_SERVICE);
        startActivityForResult(intent, 1000);
        // Pushed after launching the web view, so this screen stays on the stack while the child
        // runs, until an OK result or a close removes it.
        ActivityStack.getInstance().push(this);
    }

    @OnClick(R.id.request_loancard_layout)
    void onClickRequestLoancard() {
        // No request code is used here, so this path does not reach onActivityResult.
        InquiryNavigator.navigate(this, WebPages.WebPageType.REQUEST_LOAN_CARD);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityStack.getInstance().remove(this);
                // For the back key the screen finishes itself and returns false without calling
                // super; any other key goes to super.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
