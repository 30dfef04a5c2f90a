/*
 * Shows a two-page user guide in a ViewPager of UserGuideFragment pages. The GuideSource passed in
 * the launch intent decides how the screen ends. From APP_SETTINGS, the header close and back
 * areas are visible, and back or the last page's button finishes the activity and removes it from
 * ActivityStack. From any other source the header areas are hidden and back does nothing. In that
 * case the last page's button marks the guide completed, shows a loading dialog and calls
 * AuthFlowHelper.proceedToLogin. createIntent tracks the START event and the last-page button
 * tracks END.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.fragment.UserGuideFragment;

/**
 * ユーザーガイド画面
 */
public class UserGuideActivity extends BaseActivity
        implements UserGuideFragment.OnBottomButtonClickListener {

    @BindView(R.id.user_guide_pager)
    ViewPager mViewPager;
    /**
     * Read from the previousScreenType extra in onCreate; the intent needs extras with this key,
     * because the switches in onKeyDown and onBottomButtonClicked dereference the value.
     */
    private GuideSource previousScreenType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        ButterKnife.bind(this);
        this.previousScreenType = (GuideSource) getIntent().getExtras().getSerializable("previousScreenType");
        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.user_guide_title_1));

        // Both header areas are visible only for APP_SETTINGS. They are INVISIBLE rather than GONE
        // otherwise, so they keep their space in the header.
        findViewById(R.id.header_close_layout).setVisibility(this.previousScreenType == GuideSource.APP_SETTINGS ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.header_screen_back_area).setVisibility(this.previousScreenType == GuideSource.APP_SETTINGS ? View.VISIBLE : View.INVISIBLE);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is created for position 0 or 1, and each one gets the same
                // GuideSource.
                return UserGuideFragment.newInstance(position, previousScreenType);
            }

            @Override
            public int getCount() {
                // The fixed count of 2 matches onBottomButtonClicked, which treats index 0 as the
                // first page and any other index as the last.
                return 2;
            }
        };

        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.OPERATION_DESCRIPTION;
            ApiClient.reportScreen(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getScreenName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From APP_SETTINGS, back finishes the activity and removes it from the stack;
                // from OTHER, nothing happens. Both paths return false without calling super, so
                // the default back handling is skipped.
                switch (this.previousScreenType) {
                    case APP_SETTINGS:
                        finish();
                        ActivityStack.getInstance().removeActivity(this);
                        return false;
                    default:
                        break;
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(Context context, GuideSource previousScreenType) {
        // START is tracked when the intent is built, so each createIntent call is counted even if
        // the activity is never shown.
        AnalyticsTracker.trackEvent(AnalyticsTracker.TrackingEvent.START.getName());
        Intent i = new Intent();
        i.setClass(context, UserGuideActivity.class);
        i.putExtra("previousScreenType", previousScreenType);
        return i;
    }

    @Override
    public void onBottomButtonClicked() {
        // Called from a fragment's bottom button. On page 0 it moves to page 1 with animation; on
        // page 1 it ends the guide in the way the GuideSource selects.
        if (mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, true);
        } else {
            AnalyticsTracker.trackEvent(AnalyticsTracker.TrackingEvent.END.getName());
            switch (this.previousScreenType) {
                case APP_SETTINGS:
                    finish();
                    ActivityStack.getInstance().removeActivity(this);
                    break;
                default:
                    // The completion flag is stored before proceedToLogin is called, and the
                    // loading dialog is handed to that call rather than dismissed here.
                    LoginPreferences.setUserGuideCompleted(getApplicationContext(), true);

                    // ローディングダイアログ
                    final LoadingDialog loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();

                    AuthFlowHelper.proceedToLogin(this, loadingDialog);
                    break;
            }
        }
    }

    public enum GuideSource {
        APP_SETTINGS,
        OTHER
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // The close area sets RESULT_OK and finishes, but unlike the back area it does not call
        // removeActivity.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
                // The back area finishes without setting a result and removes this activity from
                // ActivityStack.
                finish();
                ActivityStack.getInstance().removeActivity(this);

    }
}
