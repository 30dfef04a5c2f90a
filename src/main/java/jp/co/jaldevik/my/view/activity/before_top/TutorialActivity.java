/*
 * Runs the swipe-through tutorial. A TutorialPagerAdapter fills the ViewPager, and a
 * CirclePageIndicator attached to the same pager shows the current page. A page-change listener
 * detects a further swipe on the last page and calls the adapter's onLastPageSwipe once. The back
 * key is not passed to the superclass.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.adapter.TutorialPagerAdapter;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class TutorialActivity extends BaseActivity {

    private TutorialPagerAdapter pagerAdapter;
    private ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        pagerAdapter = new TutorialPagerAdapter(this, getApplicationContext());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        // The listener tracks scroll states in order. A DRAGGING state on the last page sets
        // wasScrollingOnLastPage. If the next state is IDLE and the pager is still on the last
        // page, the drag went nowhere. A SETTLING state in between clears the flag, so a drag that
        // actually changes the page never fires.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /** 最終ページをスクロール中だったか */
            boolean wasScrollingOnLastPage = false;
            /** すでに次画面へ遷移ずみか */
            boolean hasNavigated = false;

            @Override
            public void onPageSelected(int position) {
                // nothing to do
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int lastIndex = pagerAdapter.getCount() - 1;
                int nowIndex = pager.getCurrentItem();

                // With 3 pages, lastIndex is 2: a drag on page 2 sets the flag, and an IDLE that
                // follows directly with nowIndex 2 fires onLastPageSwipe. hasNavigated then keeps
                // it from firing again.
                if (!hasNavigated && wasScrollingOnLastPage
                        && nowIndex == lastIndex && ViewPager.SCROLL_STATE_IDLE == state) {
                    // 最終ページでさらにスワイプされた場合、最終ページ用の処理を行う
                    hasNavigated = true;
                    pagerAdapter.onLastPageSwipe();
                }

                // The flag is recomputed after the check above, so that check always sees the
                // state from the previous change.
                if (nowIndex == lastIndex && ViewPager.SCROLL_STATE_DRAGGING == state) {
                    // 最終ページをスクロールしているとき
                    wasScrollingOnLastPage = true;
                } else {
                    wasScrollingOnLastPage = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 最終ページ以外をスクロールしているとき
                if (position != pagerAdapter.getCount() - 1) {
                    wasScrollingOnLastPage = false;
                }
            }
        });

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.tutorial_indicator);
        // The fill colour is opaque white. The radius is 4dp converted with the display metrics,
        // and the gap (12dp) and the top and bottom padding (40dp) go through StringUtils.dpToPx.
        indicator.setFillColor(Color.argb(255, 255, 255, 255));
        indicator.setCentered(true);
        indicator.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics()));
        indicator.setGapWidth(StringUtils.dpToPx(getApplicationContext(), 12));
        indicator.setPadding(0, StringUtils.dpToPx(getApplicationContext(), 40), 0, StringUtils.dpToPx(getApplicationContext(), 40));
        indicator.setViewPager(pager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Screen reporting and analytics are skipped only when the process has just returned to
        // the foreground.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            final AppConstants.ScreenId screenId = AppConstants.ScreenId.TUTORIAL;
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
                // 戻れないようにする
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

}
