/*
 * Lists contacts and guides for use at a travel destination, each opened as a child screen for a
 * result. onCreate binds the clicks, sets the title and shows the back area. It also hides the
 * overseas ATM entry unless the application grants the overseas cashing feature flag. Children use
 * request codes 1000 to 1002, and an OK result from any of them is passed on to this screen's
 * caller before this screen finishes, so a close deep in the chain unwinds it. Back navigation
 * finishes this screen and pops it from ActivityStack, pairing with the push made when a child
 * starts.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import jp.co.jaldevik.my.view.activity.support.SupportContactActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class TravelDestinationActivity extends BaseActivity {

    // -----------------------------
    // Life Cycle events
    // -----------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_destination);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.travel_destination_screen_name));
        ((RelativeLayout) findViewById(R.id.header_screen_back_area)).setVisibility(View.VISIBLE);

        // The flag is checked once in onCreate, so the entry keeps its visibility until the
        // activity is created again.
        LinearLayout llHowToForeignAtm = ((LinearLayout) findViewById(R.id.how_to_foreign_atm_area));
        // GONE removes the entry from the layout, and its click binding stays in place but cannot
        // be tapped while hidden.
        llHowToForeignAtm.setVisibility(isForeignAtmAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ProcessStateをチェック
        MyApplication myApp = MyApplication.getInstance(getApplicationContext());
        // The view is logged only when the app has not just returned from the background, so
        // coming back to the app does not count as a new screen view.
        if (myApp.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AppConstants.ScreenId screenId = AppConstants.ScreenId.TRAVEL_DESTINATION;
            ApiClient.logScreenView(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getTrackingName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // All three children share this handling: an OK result means the user closed the chain
            // further down.
            case 1000:
            case 1001:
            case 1002:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // Other request codes are ignored, and a child that returns anything but OK leaves
            // this screen open.
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped so the default back handling does not run, and the
        // finish and pop here replace it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().popActivity(this);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 本Facilityを呼び出す際はこのメソッドを使用する
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TravelDestinationActivity.class);
    }


    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        finish();
        ActivityStack.getInstance().popActivity(this);
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // Returning OK lets a caller that handles OK, as TravelServiceActivity does, finish in
        // turn.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.jcb_plaza_callcenter_foreign_area)
    void onClickJCBPlazaCallCenterOverseas() {
        // Each entry starts its child with its own request code and then pushes this screen onto
        // ActivityStack, for the back paths to pop.
        startActivityForResult(JCBPlazaCallCenterOverseasActivity.createIntent(getApplicationContext()), 1000);
        ActivityStack.getInstance().pushActivity(this);
    }

    @OnClick(R.id.jcb_loss_theft_overseas_desk_area)
    void onClickJCBLossTheftOverseasDeskArea() {
        // This child comes from the support package and is started with request code 1001.
        startActivityForResult(SupportContactActivity.createIntent(getApplicationContext()), 1001);
        ActivityStack.getInstance().pushActivity(this);
    }

    @OnClick(R.id.how_to_foreign_atm_area)
    void onClickHowToForeignAtmArea() {
        // This entry can only be tapped when isForeignAtmAvailable returned true in onCreate.
        startActivityForResult(HowToUseOverseasATMActivity.createIntent(getApplicationContext()), 1002);
        ActivityStack.getInstance().pushActivity(this);
    }

    /**
     * The check passes a one-element array, so the answer is what hasPermission reports for that
     * single flag.
     */
    private boolean isForeignAtmAvailable() {
        MyApplication myApp = (MyApplication) getApplication();
        return myApp.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.API_SPAP_CASHING_OVERSEAS});
    }
}
