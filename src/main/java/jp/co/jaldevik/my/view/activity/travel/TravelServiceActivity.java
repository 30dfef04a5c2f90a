/*
 * Shows a travel service menu whose three entries each start a child screen for a result, using
 * codes 1000, 1001 and 1002. An OK result from any child finishes this screen and removes it from
 * ActivityStack, so the unwinding started deeper in the chain ends here. Its close and back paths
 * also finish and remove the screen without setting a result. Each child start pushes this screen
 * onto ActivityStack first.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class TravelServiceActivity extends BaseActivity {

    // -----------------------------
    // Life Cycle events
    // -----------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_service);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.travel_service));
    }

    @Override
    public void onResume() {
        super.onResume();

        // ProcessStateをチェック
        MyApplication myApp = MyApplication.getInstance(getApplicationContext());
        if (myApp.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AppConstants.ScreenId screenId = AppConstants.ScreenId.TRAVEL_SERVICE;
            ApiClient.logScreenView(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getTrackingName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // All three request codes get the same handling.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                if (resultCode == RESULT_OK) {
                    // No result is set before finishing, so a caller that asked for one receives
                    // the default canceled result and the chain stops unwinding here.
                    finish();
                    // This screen calls removeActivity, as its close and back paths do, where its
                    // child screens call popActivity.
                    ActivityStack.getInstance().removeActivity(this);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // Close sets no result, unlike the children's close handlers, which return OK.
        finish();
        ActivityStack.getInstance().removeActivity(this);
    }

    @OnClick(R.id.before_departure_area)
    void onClickBeforeDepartureArea() {
        // The push follows the start of each child, and its request code selects the case in
        // onActivityResult.
        startActivityForResult(BeforeDepartureActivity.createIntent(getApplicationContext()), 1000);
        ActivityStack.getInstance().pushActivity(this);
    }

    @OnClick(R.id.airport_area)
    void onClickAirportArea() {
        startActivityForResult(AirportActivity.createIntent(getApplicationContext()), 1001);
        ActivityStack.getInstance().pushActivity(this);
    }

    @OnClick(R.id.travel_destination_area)
    void onClickTravelDestinationArea() {
        // TravelDestinationActivity returns OK when closed or when one of its own children closes,
        // and that result arrives here as request code 1002.
        startActivityForResult(TravelDestinationActivity.createIntent(getApplicationContext()), 1002);
        ActivityStack.getInstance().pushActivity(this);
    }

    /**
     * 本Activityを呼び出すとき、このメソッドを使用する
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TravelServiceActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key so the default back handling does not run; the finish
        // and remove here take its place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().removeActivity(this);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
