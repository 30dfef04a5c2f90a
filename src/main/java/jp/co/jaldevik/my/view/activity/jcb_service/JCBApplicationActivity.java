/*
 * Shows a menu that launches three other apps by package name, and opens each one's store page
 * through a market URL when it cannot be launched. The boolean extra isPreviousModal decides
 * whether the back area is shown and how closing behaves: the animation used, and whether
 * RESULT_OK is set. onResume reports the screen id to the API and to analytics, except when the
 * process has just returned to the foreground.
 */
package jp.co.jaldevik.my.view.activity.jcb_service;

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
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class JCBApplicationActivity extends BaseActivity {

    /**
     * Read from the "isPreviousModal" extra in onCreate; it picks the header and exit behaviour.
     */
    private boolean previousModal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcb_application);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getBoolean gives false when the key is missing, but a launch with no extras at all
        // throws NullPointerException here.
        previousModal = extras.getBoolean("isPreviousModal");

        TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
        headerTitle.setText(getString(R.string.jcb_application_title));

        RelativeLayout headerScreenBack = (RelativeLayout) findViewById(R.id.header_screen_back_area);
        headerScreenBack.setVisibility((previousModal) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check on process state means that coming back from the background does not report
        // the screen again.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AppConstants.ScreenId scrId = AppConstants.ScreenId.JCB_APP;
            ApiClient.sendScreenId(getApplicationContext(), scrId);
            AnalyticsTracker.trackScreen(scrId.getScreenName());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes in every case; a modal caller gets the back animation and any other caller gets
        // the close animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (previousModal) {
                ActivityStack.getInstance().applyBackAnimation(this);
            } else {
                ActivityStack.getInstance().applyCloseAnimation(this);
            }
            // Returning false keeps the base class from handling the back key a second time.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public static Intent newIntent(Context context, boolean isPreviousModal) {
        Intent intent = new Intent();
        intent.setClass(context, JCBApplicationActivity.class);
        // Stored as a plain boolean extra under the same key that onCreate reads.
        intent.putExtra("isPreviousModal", isPreviousModal);
        return intent;
    }

    /** The same as newIntent (the name its callers use). */
    public static Intent createIntent(Context context, boolean isPreviousModal) {
        return newIntent(context, isPreviousModal);
    }


    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // In modal mode it sets RESULT_OK and skips the close animation. Otherwise it sets no
        // result, so the caller gets the default RESULT_CANCELED.
        if (previousModal) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
            ActivityStack.getInstance().applyCloseAnimation(this);
        }
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // Bound even while the back area is invisible; the binding exists whichever mode the
        // screen is in.
        finish();
        ActivityStack.getInstance().applyBackAnimation(this);
    }

    @OnClick(R.id.jcb_application_jseucre_layout)
    void onClickJCBApplicationJSeucre() {
        String pkgName = "jp.co.jaldevik.otp";
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity, and that case leads to the store fallback.
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            startActivity(intent);
        } else {
            InquiryNavigator.openUrl(this, getMarketUrl(pkgName));
        }
    }

    @OnClick(R.id.jcb_application_overseastravel_guide_layout)
    void onClickJCBApplicationOverseastravelGuide() {
        String pkgName = "jp.co.jaldevik.portal";
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            startActivity(intent);
        } else {
            InquiryNavigator.openUrl(this, getMarketUrl(pkgName));
        }
    }


    @OnClick(R.id.jcb_application_hawaii_guide_layout)
    void onClickJCBApplicationHawaiiGuide() {
        String pkgName = "jp.co.jaldevik.hawaii";
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            startActivity(intent);
        } else {
            InquiryNavigator.openUrl(this, getMarketUrl(pkgName));
        }
    }

    private String getMarketUrl(String pkgName) {
        return String.format("market://details?id=%s&hl=ja", pkgName);
    }
}
