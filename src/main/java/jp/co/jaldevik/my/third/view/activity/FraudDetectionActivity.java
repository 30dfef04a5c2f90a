/*
 * Shows fraud-detection guidance with two phone contacts, and requests screen access through
 * ApiClient when the screen is opened. How the screen was reached, NOTIFICATION or PUSH, comes
 * from the intent and decides both the header back area and what the hardware back key does. From
 * a notification, back leaves with RESULT_FIRST_USER; from a push, back does nothing and only the
 * close button leaves. Each call button logs an analytics event labelled with its desk type, then
 * dials the matching number from string resources.
 */
package jp.co.jaldevik.my.third.view.activity;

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
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class FraudDetectionActivity extends BaseActivity {

    /**
     * セキュリティデスク種別
     */
    private enum SecurityDeskType {
        /**
         * These codes are analytics labels, sent with the FUSEI_CHECK event by the two call
         * buttons.
         */
        SECURITY_DESK_FREE("SecurityDeskfree"),
        SECURITY_DESK_PAID("SecurityDeskpaid");

        private final String code;

        private SecurityDeskType(String code) {
            this.code = code;
        }

        /**
         * @return 計測用の値
         */
        public String getValue() {
            return code;
        }
    }

    /** 遷移元画面種別を示す列挙型 */
    public enum PreviousScreenType {
        /**
         * NOTIFICATION allows going back; PUSH hides the back area and makes the back key do
         * nothing.
         */
        NOTIFICATION,
        PUSH;
    }

    /** 遷移元画面種別 */
    private PreviousScreenType previousScreenType = null;

    /**
     * Intentを生成する
     *
     * @return Intent
     */
    public static Intent newIntent(Context context, PreviousScreenType previousScreenType) {
        Intent intent = new Intent();
        intent.setClass(context, FraudDetectionActivity.class);

        // Stored as a Serializable enum under the key that onCreate reads back.
        intent.putExtra("previousScreenType", previousScreenType);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context, PreviousScreenType previousScreenType) {
        return newIntent(context, previousScreenType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_detect);
        ButterKnife.bind(this);


        TextView headerTitleTxt = (TextView) findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.illegal_detect_title));

        // Requires extras; a missing or null value throws NullPointerException at the switch
        // below.
        previousScreenType = (PreviousScreenType) getIntent().getExtras().getSerializable("previousScreenType");

        switch (previousScreenType) {
            case NOTIFICATION:
                findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);
                break;
            default:
                // INVISIBLE hides the back area but keeps its space in the header.
                findViewById(R.id.header_screen_back_area).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Logs the screen name to analytics, then calls the screen-access API. Neither callback acts
     * on the response or the failure, so the screen looks the same either way.
     */
    public void checkFraudStatus() {
        AppConstants.ScreenId sc = AppConstants.ScreenId.FRAUD_DETECTION;
        AnalyticsTracker.trackScreen(sc.getScreenName());

        ApiClient.requestScreenAccess(getApplicationContext(), sc, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is skipped only when the process state is RETURNED_TO_FOREGROUND; any other
        // state runs checkFraudStatus.
        if(MyApplication.from(getApplicationContext()).getProcessState()
            != MyApplication.ProcessState.RETURNED_TO_FOREGROUND)
            checkFraudStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        setResult(RESULT_FIRST_USER);
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // PUSH swallows back: nothing runs and super isn't called, so the screen stays
                // open. NOTIFICATION leaves the same way the back area does.
                switch(previousScreenType) {
                    case PUSH:
                        break;
                    case NOTIFICATION:
                        setResult(RESULT_FIRST_USER);
                        finish();
                        ActivityStack.getInstance().applyBackTransition(this);
                        break;
                    default:
                        break;
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @OnClick(R.id.blue_callContact_free_layout02)
    void onClickTelFree() {

        // Logs the event and dials only when tryAcquire returns false, and the event is logged
        // before the dial.
        if(!super.tryAcquire()) {
            AnalyticsTracker.trackEvent(
                    AnalyticsTracker.AnalyticsEvent.FUSEI_CHECK, SecurityDeskType.SECURITY_DESK_FREE.getValue());
            PhoneDialer.dial(this, getString(R.string.illegal_detect_tel1));
        }
    }

    @OnClick(R.id.blue_callContact_cost_layout02)
    void onClickTelCost() {

        // Same guard and order as the free desk, but with the paid label and the second number.
        if(!super.tryAcquire()) {
            AnalyticsTracker.trackEvent(
                    AnalyticsTracker.AnalyticsEvent.FUSEI_CHECK, SecurityDeskType.SECURITY_DESK_PAID.getValue());
            PhoneDialer.dial(this, getString(R.string.illegal_detect_tel2));
        }
    }
}
