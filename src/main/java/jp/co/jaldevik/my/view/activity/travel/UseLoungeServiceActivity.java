/*
 * Shows a guide to the airport lounge service with only header navigation and no child screens.
 * onCreate binds the clicks, sets the title and shows the back area. The back area finishes the
 * screen and pops it from ActivityStack, and the close area returns OK so that its caller can
 * close too. The back key finishes the screen but calls removeActivity, so the two back routes
 * update ActivityStack through different calls.
 */
package jp.co.jaldevik.my.view.activity.travel;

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
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class UseLoungeServiceActivity extends BaseActivity {

    // -----------------------------
    // Life Cycle events
    // -----------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_use_lounge_service);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.airport_lounge_service_screen_name));
        ((RelativeLayout) findViewById(R.id.header_screen_back_area)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ProcessStateをチェック
        MyApplication myApp = MyApplication.getInstance(getApplicationContext());
        // The view is logged only when the app has not just come back from the background, so a
        // return to the foreground is not counted again.
        if (myApp.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AppConstants.ScreenId screenId = AppConstants.ScreenId.HOW_TO_USE_AIRPORT_LOUNGE_SERVICE;
            ApiClient.logScreenView(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getTrackingName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // Back sets no result, so a caller that started this screen for a result stays open.
        finish();
        ActivityStack.getInstance().popActivity(this);
    }

    @OnClick(R.id.header_close_layout)
    void onClickCancel() {
        // OK lets a caller such as AirportActivity's parent chain unwind when it treats OK as a
        // close.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The intent carries no extras, because the screen needs no input.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UseLoungeServiceActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, and finishing plus removeActivity stand in for the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().removeActivity(this);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
