/*
 * Hosts a pager with two campaign pages, the top page at index 0 and the entry-waiting page at
 * index 1, and keeps currentPage and data loading in step with the selected page. Each selection
 * dismisses the loading indicators of both pages and then loads data for the page now shown. When
 * the switch comes from the long-press menu result, pageChangePending suppresses that reload for
 * the one selection. A launch intent can ask for page 1, which is applied after 500 ms.
 * Badge-cleared events are received on the main thread between onStart and onStop.
 */
package jp.co.jaldevik.my.view.activity.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.event.BadgeClearedEvent;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.view.adapter.CampaignPagerAdapter;
import jp.co.jaldevik.my.view.activity.BaseRootActivity;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.view.custom.viewpagerindicator.CustumTitlePageIndicator;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;
import jp.co.jaldevik.my.view.fragment.CampaignFragment;
import jp.co.jaldevik.my.view.fragment.EntryCampaignFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CampaignRootActivity extends BaseRootActivity implements BaseMainCategoryFragment.CategoryClickListener {
  /**
   * 遷移先画面
   */
  public enum CampaignPage {
    CAMPAIGN_TOP,    // トップ画面
    ENTRY_CAMPAIGN;  // エントリー待ちキャンペーン画面
  }

  @BindView(R.id.campaign_pager) ViewPager mViewPager;

  /**
   * Only onPageSelected changes this field; it starts at CAMPAIGN_TOP to match the pager's first
   * page.
   */
  public CampaignPage currentPage = CampaignPage.CAMPAIGN_TOP;
  private CampaignPagerAdapter pagerAdapter;
  // 長押しメニューからのページ切替時は再読み込みしない
  private boolean pageChangePending;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_campaign_root);

    ButterKnife.bind(this);

    updateNaviIcons();

    pagerAdapter = new CampaignPagerAdapter(getSupportFragmentManager(), getApplicationContext());
    // Keeps up to three pages on each side alive, so the fragments at index 0 and 1, which
    // onPageSelected fetches on every selection, are not torn down while off screen.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        SessionManager.getInstance().resetTimeout();
        // Example: a long-press result that moves the pager from 0 to 1 sets pageChangePending to
        // true, so needReload is false and page 1 is shown without loadCampaigns. A swipe leaves
        // the flag false, so the page reloads.
        boolean needReload = !pageChangePending;
        CampaignFragment campaignFragment = (CampaignFragment) pagerAdapter.getFragment(
            mViewPager, 0);
        // Both indicators are dismissed whatever page is chosen, so a spinner from the page being
        // left does not stay on screen.
        campaignFragment.dismissLoadingDialog();
        EntryCampaignFragment entryCampaignFragment = (EntryCampaignFragment) pagerAdapter.getFragment(
            mViewPager, 1);
        entryCampaignFragment.dismissLoading();
        switch (position) {
          case 0:
            currentPage = CampaignPage.CAMPAIGN_TOP;
            // The top page always gets refreshCampaigns and receives the flag itself, while page 1
            // skips loadCampaigns entirely when no reload is needed.
            campaignFragment.refreshCampaigns(needReload);
            break;
          case 1:
            currentPage = CampaignPage.ENTRY_CAMPAIGN;
            if (needReload)
              entryCampaignFragment.loadCampaigns();
            break;
        }
        // Cleared after every selection, so the suppression applies only to the one switch it was
        // set for.
        pageChangePending = false;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    CustumTitlePageIndicator indicator = (CustumTitlePageIndicator) findViewById(R.id.campaign_indicator);
    indicator.setViewPager(mViewPager);
    indicator.setFooterIndicatorHeight(0);
    indicator.setFooterIndicatorPadding(0);
    indicator.setFooterLineHeight(0);
    indicator.setSelectedBold(false);
    // The default 0 leaves the pager on the top page; only the value 1 triggers the delayed
    // switch, and any other value is ignored.
    int pageNoFromIntent = getIntent().getIntExtra(PAGE_NO_WHEN_LAUNCH, 0);
    if (pageNoFromIntent == 1) {
      // The switch runs on the main thread 500 ms later, without animation. It goes through
      // onPageSelected with pageChangePending false, so page 1 loads its campaigns.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          mViewPager.setCurrentItem(1, false);
        }
      }, 500);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The isRegistered guard prevents a second registration of the same subscriber, which EventBus
    // rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 101 is the request code that onCategoryLongClick uses when it starts the long-press menu.
    if (requestCode == 101) {
      if (resultCode == RESULT_OK) {
        Bundle extras = data.getExtras();
        // A missing "pageNo" extra reads as 0 and selects the top page.
        int pageNo = extras.getInt("pageNo");
        int currentItem = mViewPager.getCurrentItem();
        Logger.log("pageNo:" + pageNo + " currentItem:" + currentItem);
        // The flag is set only when the page really changes. setCurrentItem on the page already
        // shown fires no selection, so a flag set then would linger and suppress the reload on the
        // next swipe.
        if (pageNo != currentItem) {
          pageChangePending = true;
        }
        mViewPager.setCurrentItem(pageNo, false);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(BadgeClearedEvent event) {
    // Hides the campaign badge in the navigation bar for each BadgeClearedEvent posted while the
    // activity is started.
    findViewById(R.id.mainnavigation_bar_campaign_badge_img).setVisibility(View.GONE);
  }

  /**
   * Makes the top page reload its campaigns, whichever page is showing.
   */
  public void onReturned() {
    CampaignFragment campaignFragment = (CampaignFragment) pagerAdapter.getFragment(mViewPager, 0);
    campaignFragment.reloadCampaigns();
  }

  public static Intent createIntent(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, CampaignRootActivity.class);
    return intent;
  }

  @Override
  public void onCategoryLongClick(CategoryTypes.CategoryType type, int pageNo) {
    // The menu's result comes back through onActivityResult under request code 101, where its
    // pageNo selects the page.
    Intent intent = LongPressMenuActivity.createIntent(getApplicationContext(), type, pageNo);
    startActivityForResult(intent, 101);
  }

  private static final String PAGE_NO_WHEN_LAUNCH = "pageNoWhenLaunch";

  /**
   * Only pageNo 1 has an effect in onCreate; any other value opens the top page.
   */
  public static Intent createIntentForPage(Context context, int pageNo) {
    Intent intent = new Intent();
    intent.setClass(context, CampaignRootActivity.class);
    intent.putExtra(PAGE_NO_WHEN_LAUNCH, pageNo);
    return intent;
  }
}
