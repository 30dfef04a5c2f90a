/*
 * Shows the airport screen: onCreate inflates the layout, binds the click handlers through
 * ButterKnife, sets the header title and makes the back area visible. onResume records the screen
 * with ApiClient and AnalyticsTracker, except when the application's process state says it has
 * just come back to the foreground. The back key and the back area both finish the screen and pop
 * it from the shared ActivityStack. The close area instead sets RESULT_OK before finishing, which
 * is the result the screens shown here check in onActivityResult to close themselves too. The two
 * remaining areas open web pages through InquiryNavigator.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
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
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 空港画面
 */
public class AirportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.activity_airport);
        // Binding must follow setContentView, since the generated binding looks up each click
        // target in the inflated layout and fails if one is missing.
        ButterKnife.bind(this);

        // タイトル設定
        TextView headerText = findViewById(R.id.header_title_txt);
        headerText.setText(getString(R.string.airport_screen_name));

        // 戻るボタン設定
        RelativeLayout backBtnLayout = findViewById(R.id.header_screen_back_area);
        // The back area is also a bound click target, so once it is shown, tapping it reaches
        // onClickScreenBack.
        backBtnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 記録済みの場合は何もしない（フォアグランドからのRESUMEの場合）。
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // Any other ProcessState value falls through to recording.
            return;
        }

        // 画面記録
        final AppConstants.ScreenId screenId = AppConstants.ScreenId.AIRPORT;
        // The same ScreenId goes to both the server-side record and, by its name, to analytics, so
        // the two stay keyed alike.
        ApiClient.recordScreen(getApplicationContext(), screenId);
        AnalyticsTracker.track(screenId.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is handled here rather than in super, so the ActivityStack entry is
                // popped together with finish(). Returning false reports the key as unhandled, but
                // the screen is already finishing.
                finish();
                ActivityStack.getInstance().pop(this);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 画面遷移用Intentを取得する。
     *
     * @param context コンテキスト
     * @return 画面遷移用Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AirportActivity.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // Same path as the back key: finish, then pop this screen from ActivityStack.
        AirportActivity.this.finish();
        ActivityStack.getInstance().pop(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // 終了処理
        setResult(Activity.RESULT_OK);
        // Unlike the back path, this does not pop ActivityStack; it only hands RESULT_OK to the
        // caller.
        AirportActivity.this.finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.jcb_airport_preferential_treatment_guide_area)
    void onClickJCBAirportPreferentialTreatmentGuideArea() {
        // Opens the page for this WebPageType through InquiryNavigator; no result code is used and
        // nothing is pushed on ActivityStack.
        InquiryNavigator.navigate(this, WebPages.WebPageType.JCB_AIRPORT_HOSPITALITY_GUIDE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.duty_free_shop_discount_service_area)
    void onClick() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.AIRPORT_DUTY_FREE_SHOP_DISCOUNT_SERVICE);
    }

}
