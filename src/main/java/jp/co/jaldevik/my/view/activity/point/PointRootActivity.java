/*
 * Hosts the point screens in a pager: StockPointFragment on page 0 and UsePointFragment on page 1.
 * It records the selected tab in currentPage and refreshes the campaign badge from a session
 * request during onCreate. On each page selection it clears one session entry, stops the progress
 * display on both fragments and asks the selected fragment to reload. The reload flag is false
 * only when suppressReload is set. onActivityResult sets suppressReload when the long-press menu
 * (request 102) moves to a different page; the listener then resets it. Launching with
 * "pageNoWhenLaunch" 1 switches to page 1 after 500 ms.
 */
package jp.co.jaldevik.my.view.activity.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.view.adapter.PointPagerAdapter;
import jp.co.jaldevik.my.view.activity.BaseRootActivity;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.view.custom.viewpagerindicator.CustumTitlePageIndicator;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;
import jp.co.jaldevik.my.view.fragment.StockPointFragment;
import jp.co.jaldevik.my.view.fragment.UsePointFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ポイント画面(Root)
 */
public class PointRootActivity extends BaseRootActivity implements BaseMainCategoryFragment.CategoryClickListener {
    /** TAG */
    private static final String TAG = "PointRootActivity";

    /** メインページャー */
    @BindView(R.id.point_pager)
    ViewPager mViewPager;

    /** 再ロードのサプレス */
    private boolean suppressReload;

    /** 選択されているタブ */
    public PointPage currentPage = PointPage.STOCK_POINT;

    /**
     * 画面の生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_point_root);

        // ButterKnife
        ButterKnife.bind(this);

        // Asynchronous; the badge changes later, inside the session callback.
        updateCampaignBadge();

        updateNaviIcons();

        final PointPagerAdapter adapter = new PointPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        // Up to three pages on each side stay retained, so paging between the fragments does not
        // destroy them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        // ページスワイプ時のコールバック
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Clears the session entry for this single path on every page selection, before
                // either fragment reloads.
                SessionManager.clear(Collections.singletonList("/iss-pc/spap/campaign/SpApCampaignUse.json"));

                // 画面遷移時の再ロード
                boolean reload = !suppressReload;

                // ポイント取得画面
                StockPointFragment fragStock = (StockPointFragment) adapter.instantiateItem(mViewPager, 0);
                // Both progress displays are stopped first, so the page being left keeps no
                // visible progress.
                fragStock.closeProgressDialog();

                // ポイント使用画面
                UsePointFragment fragUse = (UsePointFragment) adapter.instantiateItem(mViewPager, 1);
                fragUse.hideProgress();

                // A position other than 0 or 1 leaves currentPage unchanged and reloads nothing,
                // but the suppression is still reset below.
                switch (position) {
                    // ポイント取得画面を再リロードする
                    case 0:
                        currentPage = PointPage.STOCK_POINT;
                        fragStock.reloadPointData(reload);
                        break;

                    // ポイント使用画面を再リロードする
                    case 1:
                        currentPage = PointPage.USE_POINT;
                        fragUse.reloadPointData(reload);
                        break;

                    default:
                }

                // 再ロードのサプレスを解除する
                suppressReload = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        CustumTitlePageIndicator indicator = findViewById(R.id.point_indicator);
        indicator.setViewPager(mViewPager);
        indicator.setFooterIndicatorHeight(0);
        indicator.setFooterIndicatorPadding(0);
        indicator.setFooterLineHeight(0);
        indicator.setSelectedBold(false);

        // A missing extra defaults to 0, so the plain createIntent stays on page 0. Only the value
        // 1 triggers the delayed switch; other values are ignored.
        if (getIntent().getIntExtra("pageNoWhenLaunch", 0) == 1) {
            // After 500 ms the switch runs on the main thread and fires onPageSelected(1).
            // suppressReload is still false then, so UsePointFragment reloads with true.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(1, false);
                        }
                    }, 500);
        }
    }

    /**
     * onActivityResult
     * @param requestCode リクエストコード
     * @param resultCode リザルトコード
     * @param data データ
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                if (resultCode == RESULT_OK) {
                    // Assumes an OK result always carries extras.
                    final int pageNo = data.getExtras().getInt("pageNo");
                    int currentItem = mViewPager.getCurrentItem();
                    Logger.debug("pageNo:" + pageNo + " currentItem:" + currentItem);
                    // Example: on page 0 the menu returns pageNo 1. The flag is set,
                    // onPageSelected(1) calls reloadPointData(false) and then resets it. If pageNo
                    // equals the current page, ViewPager fires no selection and the flag stays
                    // false.
                    if (pageNo != currentItem) {
                        suppressReload = true;
                    }
                    mViewPager.setCurrentItem(pageNo, false);
                }
                break;
        }
    }

    /**
     * インテント生成
     * @param context コンテキスト
     * @return intent インテント
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, PointRootActivity.class);
        return intent;
    }

    /**
     * インテント生成 (ページ指定)
     * @param context コンテキスト
     * @param pageNo ページ番号
     * @return intent インテント
     */
    public static Intent createIntent(Context context, int pageNo) {
        final Intent intent = new Intent();
        intent.setClass(context, PointRootActivity.class);
        // Read once in onCreate to choose the delayed page switch.
        intent.putExtra("pageNoWhenLaunch", pageNo);
        return intent;
    }

    /**
     * 長押し受付
     * @param type Type
     * @param position 位置
     */
    @Override
    public void onCategoryLongClick(CategoryTypes.CategoryType type, int position) {
        final Intent intent = LongPressMenuActivity.createIntent(getApplicationContext(), type, position);
        // Request code 102 routes the menu's page choice to onActivityResult.
        startActivityForResult(intent, 102);
    }

    /**
     * セッション情報を取得し、キャンペーンバッジの表示を更新する
     */
    private void updateCampaignBadge() {
        ApiClient.fetchSession(this, new ApiCallback<>(new ApiCallback2<ApiSession>() {
            @Override
            public void onResponse(Call<ApiSession> call, Response<ApiSession> response) {

                // The body is used without a null check.
                ApiSession apiResult = response.body();
                // Both session errors show the session dialog and the version error shows the
                // update dialog; any other error type changes nothing, not even the badge.
                if (apiResult.hasError()) {
                    switch (apiResult.error.getErrorType()) {
                        case NONE_LOGIN_SESSION:
                            DialogHelper.showSessionError(PointRootActivity.this, apiResult.error.getErrorType(), false);
                            return;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showSessionError(PointRootActivity.this, apiResult.error.getErrorType(), false);
                            return;
                        case APP_VERSION_ERROR:
                            DialogHelper.showAppVersionError(PointRootActivity.this);
                            return;
                        default:
                            break;
                    }
                } else if (apiResult.result.isSuccess()) {

                    // The flag is stored application-wide first, and the badge then follows the
                    // stored value. A response with no error and no success leaves both untouched.
                    MyApplication application = (MyApplication) MyApplication.getInstance();
                    application.setHasNewCampaign(apiResult.result.hasNewCampaign);

                    findViewById(R.id.mainnavigation_bar_campaign_badge_img)
                            .setVisibility(application.hasNewCampaign() ? View.VISIBLE : View.GONE);
                }
            }
            @Override
            public void onFailure(Call<ApiSession> call, Throwable t) {
                // 通信エラー時は何もしない
            }
        }));
    }

    /** ページ種別 */
    public enum PointPage {
        /** ポイント使用 */
        USE_POINT,
        /** ポイント取得 */
        STOCK_POINT;
    }
}
