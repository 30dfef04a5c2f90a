/*
 * Hosts the top screen as a view pager of category fragments whose layout depends on the account's
 * card type: the NORMAL listener handles positions 0 to 4 and starts on 2, and the DEBIT_CARD
 * listener handles 0 and 1 and starts on 0. onCreate reads the cached account, builds the pager
 * and registers a page-change listener. On each selection that listener closes progress on the top
 * and details pages, records currentTab and asks the newly selected fragment to load.
 * pendingPageSync is shared between onActivityResult and that listener, so a jump chosen in the
 * long-press menu lands without a refresh. The presenter is attached in onResume and detached in
 * onDestroy, and it calls back through switchTab and the show methods.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.adapter.TopPagerAdapter;
import jp.co.jaldevik.my.view.activity.BaseRootActivity;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.third.view.fragment.LivingCostGraphFragment;
import jp.co.jaldevik.my.view.activity.campaign.CampaignRootActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.point.PointRootActivity;
import jp.co.jaldevik.my.view.contract.top.TopRootContract;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.custom.swipeControlViewPager.SwipeControlViewPager;
import jp.co.jaldevik.my.view.custom.viewpagerindicator.CustumTitlePageIndicator;
import jp.co.jaldevik.my.view.helper.menu.MenuVisibilityChecker;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.fragment.Attachable;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;
import jp.co.jaldevik.my.view.fragment.CashFlowFragment;
import jp.co.jaldevik.my.view.fragment.DetailsListFragment;
import jp.co.jaldevik.my.view.fragment.TopFragment;
import jp.co.jaldevik.my.view.fragment.UsageSituationFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * トップ画面アクティビティ
 *
 */
public class TopRootActivity extends BaseRootActivity
        implements TopRootContract.TopView, BaseMainCategoryFragment.CategoryClickListener {

    /** 現在のタブ. */
    public TopTab currentTab = TopTab.TOP;
    /**
     * ページャアダプタ.
     */
    private TopPagerAdapter pagerAdapter;
    /**
     * プレゼンター.
     */
    TopRootContract.Presenter presenter;
    /**
     * メインナビゲーションバー.
     */
    @BindView(R.id.mainnavigation_bar_base_area)
    LinearLayout mMainNavigationBarLayout;
    /**
     * スワイプ有効化スワイプコントロールビューページャ.
     */
    @BindView(R.id.pager) SwipeControlViewPager mViewPager;
    /**
     * ロングタップメニューから別ページへ移動中であることを示すフラグ. <p>
     * 移動中はページ選択時の再表示を行わず、ページ選択の完了時に解除する。
     */
    private boolean pendingPageSync;
    /**
     * カードタイプ.
     */
    private AppConstants.CardType navigationType;

    /**
     * 明細照会表示フラグ.
     */
    private boolean displayDetailsListOnResume;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger.android expects for activities,
        // so injected members exist during base-class setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Logger.debug(TopRootActivity.class.getSimpleName()
                + " onCreate");
        setContentView(R.layout.activity_top_root);
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // mViewPager and mMainNavigationBarLayout are null until this call.
        ButterKnife.bind(this);
        // 下ナビ切り替え処理
        updateNaviIcons();
        // アカウント情報取得
        AccountInfo.Account.AccountDetail accountDetail =
                ((MyApplication) getApplication()).getAccountInfo();
        // Without a cached account the method stops here: no badge fetch, no pager, navigationType
        // stays null and the indicator is not attached.
        if (accountDetail == null) {
            // TODO エラーダイアログを表示する。
            return;
        }
        // The campaign status request is asynchronous; the badge is updated later in its callback.
        fetchCampaignBadge();
        navigationType =
                accountDetail.getCardType();
        // Only NORMAL and DEBIT_CARD build a pager; any other card type leaves pagerAdapter null
        // and the navigation bar visibility unchanged.
        switch (navigationType) {
            case NORMAL:
                mMainNavigationBarLayout.setVisibility(View.VISIBLE);
                initNormalPager();
                break;
            case DEBIT_CARD:
                mMainNavigationBarLayout.setVisibility(View.VISIBLE);
                initDebitCardPager();
                break;
            default:
                break;
        }

        // ViewPagerIndicatorを適用 　
        CustumTitlePageIndicator indicator = (CustumTitlePageIndicator)
                this.findViewById(R.id.top_indicator);
        // The indicator follows mViewPager's pages; the zero heights and paddings remove the
        // footer line and underline so only the titles show.
        indicator.setViewPager(mViewPager);
        indicator.setFooterIndicatorHeight(0);
        indicator.setFooterIndicatorPadding(0);
        indicator.setFooterLineHeight(0);
        indicator.setSelectedBold(false);
        // The flag is only read here and acted on in onResume, once the pager exists; a launch
        // without extras leaves it false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            displayDetailsListOnResume =
                    bundle.getBoolean("displayDetailsList", false);
        }
    }

    /**
     * インテントをセットする.
     *
     * @param intent {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent, such as one from createDetailsListIntent, replaces the flag, and
        // a missing extra gives false, so the next onResume jumps only when asked.
        displayDetailsListOnResume =
                intent.getBooleanExtra("displayDetailsList", false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 再表示.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The details tab sits at a different index per layout: 3 for NORMAL and 1 for DEBIT_CARD,
        // the same indices the page listeners treat as DETAILS_LIST.
        if (displayDetailsListOnResume) {
            switch (navigationType) {
                case NORMAL:
                    // 明細照会タブを表示
                    mViewPager.setCurrentItem(3);
                    break;
                case DEBIT_CARD:
                    // 明細照会タブを表示
                    mViewPager.setCurrentItem(1);
                    break;
                default:
                    // 現時点では処理なし
                    break;
            }
        }
        // Reset on every resume so that returning from another screen later does not jump to the
        // details tab again.
        displayDetailsListOnResume = false;

        // スワイプ無効状態の場合は有効に戻す
        mViewPager.setSwipeEnable(true);
        // The presenter is attached and started on every resume, but it is detached only in
        // onDestroy.
        presenter.attachView(this).start();

    }

    /**
     * 終了処理.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * ActivityResult.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        Logger.debug(TopRootActivity.class.getSimpleName()
                + " onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onCategoryLongClick uses for the long-press menu; a successful
        // result carries the target page under "pageNo".
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                int pageNo =
                        data.getExtras().getInt("pageNo");
                int currentItem = mViewPager.getCurrentItem();
                Logger.debug("pageNo:" + pageNo
                        + " currentItem:" + currentItem);
                // 表示中と異なるページへ移動する場合は、移動先での再表示を抑制する
                if (pageNo != currentItem) {
                    // The flag is set only when the page really changes, because selecting the
                    // current item dispatches no onPageSelected and a set flag would then stay
                    // set. For example, on NORMAL, moving from page 2 to 3 makes the listener call
                    // loadDetails(false) and then clear the flag.
                    pendingPageSync = true;
                }
                // The false argument switches off the scroll animation.
                mViewPager.setCurrentItem(pageNo, false);
            }
        }
    }

    /**
     * Intentを作成する （デフォルトフラグなし）.
     *
     * @param context コンテキスト
     *
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        // The intent carries no extras, so onCreate leaves displayDetailsListOnResume false.
        Intent intent = new Intent();
        intent.setClass(context, TopRootActivity.class);
        return intent;
    }

    /**
     * Intentを作成する.
     *
     * @param context コンテキスト
     * @param initDisplay 初期表示フラグ
     *
     * @return Intent
     */
    public static Intent createIntentWithInitDisplay(Context context, boolean initDisplay) {
        Intent intent = new Intent();
        intent.setClass(context, TopRootActivity.class);
        intent.putExtra("initDisplay", initDisplay);
        return intent;
    }

    /**
     * Intentを作成する.
     *
     * @param context コンテキスト
     *
     * @return Intent
     */
    public static Intent createDetailsListIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TopRootActivity.class);
        // onCreate and onNewIntent both read this key, and it makes the next onResume select the
        // details tab.
        intent.putExtra("displayDetailsList", true);
        return intent;
    }

    /**
     * カテゴリーロングクリック.
     *
     * @param mainCategory       メインカテゴリ
     * @param manufacturingDate  ロングタップメニューに渡す値
     */
    @Override
    public void onCategoryLongClick(
            CategoryTypes.CategoryType mainCategory,
            int manufacturingDate
    ) {
        // The menu's result comes back through onActivityResult with request code 100 and is
        // turned into a page change there.
        startActivityForResult(
                LongPressMenuActivity.createIntent(
                        getApplicationContext(),
                        mainCategory,
                        manufacturingDate),
                100);
    }

    /**
     * 通常画面ページャ作成.
     */
    private void initNormalPager() {
        // ページャアダプタ
        pagerAdapter =
                new TopPagerAdapter(getSupportFragmentManager(),
                        getApplicationContext(),
                        navigationType
        );

        // ページャ
        mViewPager.setOffscreenPageLimit(5);
        // An offscreen limit of 5 is set before the adapter, so the pages at positions 0 to 4 stay
        // instantiated and the getFragment lookups in the listener can find them.
        mViewPager.setAdapter(pagerAdapter);

        // The pager starts on the TOP page; the listener is added after this call, so this first
        // selection does not pass through it.
        mViewPager.setCurrentItem(2);
        // 各ページにおいて読み込みが必要なものは各ページ側で行う
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Only the campaign-use URL is dropped from the session's accessed-URL
                        // record here, while the debit listener resets the whole record.
                        SessionManager.clearAccessedUrls(
                                Collections.singletonList(
                                        "/iss-pc/spap/campaign/SpApCampaignUse.json"));
                        // ロングタップメニューからのページ移動中でなければ再表示する
                        boolean refresh = false;
                        // refresh is false only while a long-press jump is pending; in every other
                        // case the selected page reloads.
                        if (!pendingPageSync) {
                            refresh = true;
                        }

                        // The top and details fragments are fetched at fixed indices 2 and 3 on
                        // every selection, so their progress indicators close whichever page is
                        // entered; the casts rely on the NORMAL page order.
                        TopFragment topFragment =
                                (TopFragment) pagerAdapter.getFragment(
                                        mViewPager,
                                        2
                                );
                        topFragment.hideProgress();

                        DetailsListFragment detailsListFragment =
                                (DetailsListFragment) pagerAdapter.getFragment(
                                        mViewPager,
                                        3
                                );
                        detailsListFragment.dismissProgress();

                        // Each case records currentTab and passes refresh to its fragment's
                        // loader; for example, position 1 sets USAGE_SITUATION and calls
                        // refreshUsageSituation(refresh).
                        switch (position) {
                            case 0:
                                currentTab = TopTab.CASH_FLOW;
                                CashFlowFragment cashFlowFragment =
                                (CashFlowFragment) pagerAdapter.getFragment(
                                                mViewPager,
                                                position
                                        );
                                cashFlowFragment.loadCashFlow(refresh);
                                break;
                            case 1:
                                currentTab = TopTab.USAGE_SITUATION;
                                UsageSituationFragment usageSituationFragment =
                                        (UsageSituationFragment) pagerAdapter.getFragment(
                                                mViewPager,
                                                position
                                        );
                                usageSituationFragment.refreshUsageSituation(refresh);
                                break;
                            case 2:
                                currentTab = TopTab.TOP;
                                topFragment.refreshData(refresh);
                                break;
                            case 3:
                                currentTab = TopTab.DETAILS_LIST;
                                detailsListFragment.loadDetails(refresh);
                                break;
                            // The living-cost graph page takes no refresh flag; it loads only
                            // through loadGraphIfActive.
                            case 4:
                                currentTab = TopTab.LIVING_COST_GRAPH;
                                ((LivingCostGraphFragment) pagerAdapter.getFragment(mViewPager, position)).loadGraphIfActive();
                                break;
                            default:
                                break;
                        }
                        // ページ移動完了
                        pendingPageSync = false;
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // スクロール停止時にスワイプを有効に戻す
                        if (state == 0) {
                            // State 0 is the idle scroll state, so swipe is re-enabled once a
                            // scroll settles; the debit layout has no such step.
                            mViewPager.setSwipeEnable(true);
                        }
                    }
                }
        );
    }

    /**
     * デビットカード画面ページャ作成.
     */
    private void initDebitCardPager() {
        // ページャアダプタ
        pagerAdapter =
                new TopPagerAdapter
                        (getSupportFragmentManager(),
                                getApplicationContext(),
                                navigationType
                        );
        // The debit layout keeps two offscreen pages on each side, enough to hold both of its
        // pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);

        // The debit layout starts on index 0, its TOP page; the listener added below misses this
        // first selection too.
        mViewPager.setCurrentItem(
                0);
        // 各ページにおいて読み込みが必要なものは各ページ側で行う
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Unlike the NORMAL listener, this one clears the session's whole
                        // accessed-URL record through the SessionManager singleton.
                        SessionManager.getInstance().resetAccessedUrls();
                        // ロングタップメニューからのページ移動中でなければ再表示する
                        boolean refresh = false;
                        if (!pendingPageSync) {
                            refresh = true;
                        }
                        // In the debit layout the top and details fragments sit at indices 0 and
                        // 1, and both casts rely on that order.
                        TopFragment topFragment =
                                (TopFragment) pagerAdapter.getFragment(
                                        mViewPager,
                                        0
                                );
                        topFragment.hideProgress();
                        DetailsListFragment detailsListFragment =
                                (DetailsListFragment) pagerAdapter.getFragment(
                                        mViewPager,
                                        1
                                );
                        detailsListFragment.dismissProgress();
                        // Positions other than 0 and 1 leave currentTab unchanged and load
                        // nothing.
                        switch (position) {
                            case 0:
                                currentTab = TopTab.TOP;
                                topFragment.refreshData(refresh);
                                break;
                            case 1:
                                currentTab = TopTab.DETAILS_LIST;
                                detailsListFragment.loadDetails(refresh);
                                break;

                            default:
                                break;
                        }
                        // ページ移動完了
                        pendingPageSync = false;
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    // Nothing happens on scroll-state changes here; in this layout swipe is
                    // re-enabled only in onResume.
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
    }

    /**
     * メニュー項目のクリック時イベント.
     */
    @Override
    public void onMenuItemClick(DynamicLinkResult dynamicLinkResult) {
        // A NullPointerException, for example from a missing account, is caught and printed. The
        // finally block runs finishMenuSelection on every path, including when the item is not
        // visible.
        try {
            MyApplication app = (MyApplication) getApplication();
            // Read from the cached account on every click; a null account throws here and ends up
            // in the catch below.
            List<String> contractTypeCodes =
                    app.getAccountInfo().contractTypeCodes;
            // メニュー押下時にメニュー表示条件を再確認する
            if (MenuVisibilityChecker.isMenuVisible(
                    navigationType,
                    dynamicLinkResult,
                    contractTypeCodes
            )) {
                // 遷移先タブのフラグメントを取得する（取得できない場合はnull）
                Attachable fragment = findFragmentForTab(dynamicLinkResult);
                // The presenter gets the target tab's fragment, or null when findFragmentForTab
                // finds none.
                presenter.handleMenuSelection(dynamicLinkResult, fragment);
                MyApplication.from(
                        getApplicationContext()
                ).isDebug = true;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            presenter.finishMenuSelection();
        }
    }

    /**
     * Maps the menu item to a tab title, the title to a page index through the adapter, and the
     * index to the live fragment. It returns null when that fragment is not Attachable or when a
     * NullPointerException occurs, such as with no pagerAdapter.
     */
    private Attachable findFragmentForTab(final DynamicLinkResult dynamicLinkResult) {
        try {
            final String tabName = getTabName(dynamicLinkResult);
            int pageIndex = pagerAdapter.getPageIndex(tabName);
            final Fragment fragment =
                    pagerAdapter.getFragment(mViewPager, pageIndex);
            if (fragment instanceof Attachable) {
                return (Attachable) fragment;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Both details items map to the details tab title; any item not listed gets null.
     */
    private String getTabName(final DynamicLinkResult dynamicLinkResult) {
        switch (dynamicLinkResult) {
            case CREDIT_LINE_INQUIRY:
                return getString(R.string.usage_situation_tab_name);
            case CREDIT_DETAILS_INQUIRY:
            case CREDIT_DETAILS_OTHER_MONTHS:
                return getString(R.string.detail_list_tab_name);
            case CREDIT_TOP_TOP:
                return getString(R.string.top_tab_name);
        }
        return null;
    }

    /**
     * タブを切り替える.
     *
     * @param titleId タイトルID
     */
    @Override
    public void switchTab(int titleId) {
        // The page is found through its title string rather than a fixed index, so the same title
        // ID works in both layouts.
        int pageIndex =
                pagerAdapter.getPageIndex(
                        getString(titleId));
        mViewPager.setCurrentItem(pageIndex);
    }

    /**
     * ポイント画面へ遷移する.
     */
    @Override
    public void showPointScreen() {
        // ポイント残高照会へ遷移する
        startActivity(PointRootActivity.createIntent(this, 1));
    }

    /**
     * Web画面へ遷移する.
     *
     * @param webPageType ウェブページ種別
     */
    @Override
    public void showWebPage(WebPages.WebPageType webPageType) {

        // After the web view starts, this activity is added to the ActivityStack singleton.
        startActivity(CustomWebViewActivity.createIntent(this, false, webPageType));
        ActivityStack.getInstance().add(this);
    }

    /**
     * 事前認証ありのWebViewへ遷移.
     *  @param webPageId ウェブページ種別
     */
    @Override
    public void showAuthenticatedWebPage(WebPages.WebPageType webPageId) {
        // When the page type yields no URL, nothing happens. Otherwise a one-time token is
        // fetched, and the callback, with encodeParam true, puts it into the URL, encodes the
        // param part and opens the result.
        WebViewUrl webViewUrl = WebPages.getWebViewUrl(
                MyApplication.getAppContext(),
                webPageId
        );
        if (webViewUrl != null) {
            ApiClient.fetchOneTimeToken(
                    MyApplication.getAppContext(),
                    new ApiCallback<>(
                            new PageResponseCallback(webViewUrl.url, true)
                    )
            );
        }
    }


    /**
     * キャンペーン画面へ遷移.
     */
    @Override
    public void showCampaignScreen() {
        // キャンペーン選択画面へ遷移する
        startActivity(
                CampaignRootActivity.createIntentForPage(this, 0));
    }

    /**
     * キャンペーンの利用可否を取得し、メインナビゲーションバーの
     * キャンペーンバッジの表示を切り替える.
     */
    private void fetchCampaignBadge() {
        // APIコール
        ApiClient.fetchCampaignStatus(
                this,
                new ApiCallback<>(
                        new ApiCallback2<ApiSession>() {
                            /**
                             * 取得成功時処理.
                             **/
                            @Override
                            public void onResponse(Call<ApiSession> call, Response<ApiSession> response) {

                                // The body is used directly; hasError separates error replies from
                                // results.
                                final ApiSession apiSession = response.body();

                                // The two login errors show the login dialog with false and the
                                // version error shows its own dialog; other error codes leave the
                                // screen unchanged.
                                if (apiSession.hasError()) {
                                    switch (apiSession.error.getErrorCode()) {
                                        case NONE_LOGIN_SESSION:
                                            DialogHelper.showLoginError(
                                                    TopRootActivity.this,
                                                    apiSession.error.getErrorCode(),
                                                    false);
                                            break;
                                        case LOGIN_SYSTEM_INITIALIZATION:
                                            DialogHelper.showLoginError(
                                                    TopRootActivity.this,
                                                    apiSession.error.getErrorCode(),
                                                    false);
                                            break;
                                        case APP_VERSION_ERROR:
                                            DialogHelper.showAppVersionError((Context) TopRootActivity.this);
                                            break;
                                        default:
                                            break;
                                    }

                                } else {
                                    // The badge changes only when the result has a notice: the
                                    // campaign flag is stored on the application object, and the
                                    // badge visibility is then read back from it.
                                    if (apiSession.result.hasNotice()) {
                                        // メニューのバッジの表示
                                        MyApplication application =
                                                (MyApplication) MyApplication.getAppContext();
                                        application.setFlagged(
                                                apiSession.result.campaignFlag);
                                        // バッジ表示
                                        TopRootActivity.this.
                                                findViewById(
                                                        R.id.mainnavigation_bar_campaign_badge_img
                                                ).setVisibility(
                                                        application.isFlagged()
                                                                ? View.VISIBLE
                                                                : View.GONE);
                                    }
                                }

                            }

                            /**
                             * 取得失敗時処理.
                             **/
                            @Override
                            public void onFailure(
                                    Call<ApiSession> call, Throwable t) {
                            }
                        }));
    }

    /**
     * Errors reported through this view method are ignored.
     */
    @Override
    public void onError(Throwable t) {

    }

    /**
     * 現在のビューページャを返す.
     *
     * @return SwipeControlViewPager
     */
    public SwipeControlViewPager onReturned() {
        // Hands out the live pager so callers can change its page or swipe state.
        return mViewPager;
    }

    /**
     * WebView遷移API.
     **/
    public class PageResponseCallback implements ApiCallback2<ApiResponse2> {
        /** URL. */
        private String url;

        /** ワンタイムトークンを置き換える場合、trueをセットする. */
        private boolean encodeParam;

        /**
         * コンストラクタ.
         *
         * @param url url
         * @param encodeParam ワンタイムトークンを置き換える場合はtrue
         */
        public PageResponseCallback(String url, boolean encodeParam) {
            // url is overwritten in onResponse with the token-substituted, encoded form before it
            // is opened.
            this.url = url;
            this.encodeParam = encodeParam;
        }

        /**
         * 取得成功時処理.
         **/
        @Override
        public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

            ApiResponse2 apiResponse = response.body();
            // Three outcomes: a top-level error picks a dialog by error code, a result-level error
            // shows the general error dialog, and anything else opens the URL.
            if (apiResponse.hasError()) {
                // errorDetailsしか返ってこない場合
                ApiErrorInfo.ApiErrorCode errorCode = apiResponse.error.getErrorCode();

                switch (errorCode) {
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showLoginError(
                                MyApplication.getAppContext(),
                                apiResponse.error.getErrorCode(),
                                false);
                        break;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        // This case passes true where NONE_LOGIN_SESSION passes false, so the two
                        // login errors reach showLoginError differently.
                        DialogHelper.showLoginError(
                                MyApplication.getAppContext(),
                                apiResponse.error.getErrorCode(),
                                true);
                        break;
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError(MyApplication.getAppContext());
                        break;
                    case API_CLOSE:
                        DialogHelper.showApiClosed(MyApplication.getAppContext());
                        break;
                    default:
                        DialogHelper.showGeneralError(MyApplication.getAppContext());
                        break;
                }
            } else if (apiResponse.result.hasError()) {
                // errorHead＋errorDetailsが返ってくる場合
                DialogHelper.showGeneralError(MyApplication.getAppContext());
            } else {
                final boolean wrapByOneTimeToken = encodeParam;
                // With encodeParam false, the URL is opened exactly as stored.
                if (wrapByOneTimeToken) {
                    String oneTimeToken = apiResponse.result.token;
                    // replaceFirst takes a regex, so the literal is quoted to match as plain text,
                    // and only its first occurrence is replaced by the token.
                    String targetStr = Pattern.quote("\u30ef\u30f3\u30bf\u30a4\u30e0\u30c8\u30fc\u30af\u30f3");
                    url = url.replaceFirst(targetStr, oneTimeToken);
                    // The URL must contain "&param=" after the token is substituted, otherwise
                    // index 1 below does not exist. Limit 2 keeps any later "&param=" inside the
                    // tail. For example, "a?x=1&param=b=2&c=3" splits into "a?x=1" and "b=2&c=3",
                    // and is rebuilt as "a?x=1&param=b%3D2%26c%3D3".
                    String[] splited = url.split(
                            "&param=", 2);
                    String head = splited[0];
                    String tail = splited[1];
                    try {
                        // URLEncoder encodes the whole tail, so '=' and '&' become %3D and %26 and
                        // spaces become '+'; on an encoding exception the raw tail is kept.
                        tail = URLEncoder.encode(tail, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = head + "&param=" + tail;
                }
                // The final URL is opened with this activity as the starting screen.
                InquiryNavigator.open(TopRootActivity.this, url);

            }
        }

        /**
         * 取得失敗時処理.
         **/
        @Override
        public void onFailure(Call<ApiResponse2> call, Throwable t) {
            // Network failures get the network error screen; any other throwable shows the system
            // error dialog.
            if (StringUtils.isNetworkError(t)) {
                // 通信エラー
                NetworkErrorHandler.show(TopRootActivity.this);
            } else {
                DialogHelper.showSystemError(TopRootActivity.this);
            }
        }
    }


    /**
     * Topタブ種別.
     */
    public enum TopTab {
        /** キャッシュフロー. */
        CASH_FLOW,
        /** 利用状況. */
        USAGE_SITUATION,
        /** トップ. */
        TOP,
        /** 明細照会. */
        DETAILS_LIST,
        /** 世帯平均生活費グラフ. */
        LIVING_COST_GRAPH
    }
}
