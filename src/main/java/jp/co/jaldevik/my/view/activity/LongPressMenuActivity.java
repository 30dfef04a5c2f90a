/*
 * Shows one category's menu as a swipeable pager with a title, up to four tab labels and a dot
 * indicator, then returns the page the user ended on. The caller builds the launch Intent with
 * createIntent, and onCreate reads back its "categoryType" and "pageNo" extras. onCreate also
 * reads the card type from the application's account info, and that card type decides the top
 * category's tab labels in setupTabs and its page count in the adapter. Page scrolls and
 * selections go through updateTabColors, which recolors the tabs and moves the indicator. Tapping
 * the pager or a page thumbnail ends the activity with RESULT_OK and the current page under the
 * same "pageNo" key.
 */
package jp.co.jaldevik.my.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.view.custom.multiviewpager.MultiViewPager;
import jp.co.jaldevik.my.view.custom.multiviewpager.ViewPagerIndicator;
import jp.co.jaldevik.my.view.fragment.LongPressMenuPageFragment;

/**
 * Implements the page fragment's click callback, so a thumbnail tap inside any page closes this
 * screen the same way a tap on the pager does.
 */
public class LongPressMenuActivity extends BaseActivity implements LongPressMenuPageFragment.OnPageClickListener {
  private TextView titleText;
  private TextView tabOneText;
  private TextView tabTwoText;
  private TextView tabThreeText;
  private TextView tabFourText;

  private MultiViewPager pager;
  private ViewPagerIndicator indicator;
  /**
   * Card type of the logged-in account, assigned once in onCreate; setupTabs and the adapter both
   * read it, so it must be set before either runs.
   */
  private AppConstants.CardType accountType;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_long_press_menu);

    // カードタイプ取得
    AccountInfo.Account.AccountDetail accountDetail = ((MyApplication) getApplication()).getAccountInfo();
    // Without account info, onCreate stops right after setContentView, so the layout shows but no
    // tabs, adapter or listeners are set up.
    if (accountDetail == null) return;
    accountType = accountDetail.getCardType();

    // Intentからカテゴリなどの情報を取得
    Intent intent = getIntent();
    // getExtras() is dereferenced directly, so this screen must be started with an Intent that has
    // extras, such as the one from createIntent; a missing "pageNo" reads as 0.
    final CategoryTypes.CategoryType categoryType = (CategoryTypes.CategoryType) intent.getExtras().getSerializable("categoryType");
    final int pageNo = intent.getExtras().getInt("pageNo");

    // タブ制御初期化
    titleText = (TextView) findViewById(R.id.long_press_menu_title_txt);
    tabOneText = (TextView) findViewById(R.id.long_press_menu_one_txt);
    tabTwoText = (TextView) findViewById(R.id.long_press_menu_two_txt);
    tabThreeText = (TextView) findViewById(R.id.long_press_menu_three_txt);
    tabFourText = (TextView) findViewById(R.id.long_press_menu_four_txt);
    // This must come after accountType is assigned, because the top category's labels and tab
    // count depend on the card type.
    setupTabs(categoryType, pageNo);

    // インジケータ設定
    indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
    // The dot position is set before the adapter exists; getCount later supplies the number of
    // dots.
    indicator.setPosition(pageNo);

    // 画面内のViewPager設定
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        // The page count comes from the category, with one override. Example: TopCategory with
        // DEBIT_CARD gives 2 pages whatever getPageCount returns for TopCategory.
        int viewMax = CategoryTypes.CategoryType.getPageCount(categoryType);
        if (categoryType == CategoryTypes.CategoryType.TopCategory && accountType == AppConstants.CardType.DEBIT_CARD) {
          viewMax = 2;
        }
        // The indicator's dot count is refreshed every time the pager asks for the count, so the
        // dots always match the pages.
        indicator.setNumOfViews(viewMax);
        return viewMax;
      }

      @Override
      public Fragment getItem(int position) {
        // Builds a new page fragment from the category, the card type's code and the index;
        // accountType is non-null here because onCreate would have returned earlier otherwise.
        return LongPressMenuPageFragment.newInstance(categoryType, accountType.getCode(), position);
      }
    };
    pager = (MultiViewPager) findViewById(R.id.pager);
    pager.setAdapter(adapter);
    // The current item is set after setAdapter, so the pager opens on the page the caller passed
    // in rather than on page 0.
    pager.setCurrentItem(pageNo);

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of exactly 0.0 means the pager rests on a page, so tabs are recolored only
        // when a page settles, not on every scroll frame.
        if (positionOffset == 0.0) {
          updateTabColors(categoryType, position);
        }
      }

      @Override
      public void onPageSelected(int position) {
        updateTabColors(categoryType, position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // A tap on the pager itself closes the screen and reports the page on show.
    pager.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finishWithPageNo();
      }
    });
  }

  /**
   * Puts the pager's current item under "pageNo", the same key createIntent uses, so the caller
   * can open this screen on that page next time; the result is always RESULT_OK.
   */
  private void finishWithPageNo() {
    Intent intent = new Intent();

    Bundle extras = new Bundle();
    extras.putInt("pageNo", pager.getCurrentItem());
    
    intent.putExtras(extras);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Explicit Intent for this activity; categoryType goes in as a Serializable extra, which
   * onCreate reads back with getSerializable.
   */
  public static Intent createIntent(final Context context, final CategoryTypes.CategoryType categoryType, int pageNo) {
    Intent intent = new Intent();
    intent.setClass(context, LongPressMenuActivity.class);
    intent.putExtra("categoryType", categoryType);
    intent.putExtra("pageNo", pageNo);
    return intent;
  }

  @Override
  public void onThumbnailClick() {
    Intent intent = new Intent();

    Bundle extras = new Bundle();
    extras.putInt("pageNo", pager.getCurrentItem());
    intent.putExtras(extras);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * The tab whose index equals position gets the navigation color and the others turn gray. The
   * top category touches four tabs, and the point and campaign categories touch two. Example:
   * position 1 in PointCategory makes tabTwo active and tabOne gray.
   */
  private void updateTabColors(CategoryTypes.CategoryType categoryType, int position) {
    switch (categoryType) {
      case TopCategory:
        tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));
        tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));
        tabThreeText.setTextColor(getResources().getColor(position == 2 ? R.color.navigation_color : android.R.color.darker_gray));
        tabFourText.setTextColor(getResources().getColor(position == 3 ? R.color.navigation_color : android.R.color.darker_gray));
        break;
      case PointCategory:
        tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));
        tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));
        break;
      case CampaignCategory:
        tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));
        tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));
        break;
    }

    // The indicator moves for every category, even one that matches no case above.
    indicator.setPosition(position);
  }

  /**
   * Sets the title and tab labels for the category and hides unused tabs with GONE. It colors the
   * starting tab with the same rule updateTabColors uses later, so the first frame already shows
   * the right tab.
   */
  private void setupTabs(CategoryTypes.CategoryType categoryType, int position) {
    switch (categoryType) {
      case TopCategory:
        titleText.setText(getString(R.string.top_list));

        // Only the NORMAL card type gets four top tabs. Every other card type, including a null
        // one, gets two tabs labeled with the top and detail-list screen names.
        if (accountType == AppConstants.CardType.NORMAL) {
          tabOneText.setVisibility(View.VISIBLE);
          tabOneText.setText(getString(R.string.cashflow_screen_name));
          tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));

          tabTwoText.setVisibility(View.VISIBLE);
          tabTwoText.setText(getString(R.string.usage_situation_screen_name));
          tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));

          tabThreeText.setVisibility(View.VISIBLE);
          tabThreeText.setText(getString(R.string.top_screen_name));
          tabThreeText.setTextColor(getResources().getColor(position == 2 ? R.color.navigation_color : android.R.color.darker_gray));

          tabFourText.setVisibility(View.VISIBLE);
          tabFourText.setText(getString(R.string.detail_list_screen_name));
          tabFourText.setTextColor(getResources().getColor(position == 3 ? R.color.navigation_color : android.R.color.darker_gray));
        } else {
          tabOneText.setVisibility(View.VISIBLE);
          tabOneText.setText(getString(R.string.top_screen_name));
          tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));

          tabTwoText.setVisibility(View.VISIBLE);
          tabTwoText.setText(getString(R.string.detail_list_screen_name));
          tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));

          tabThreeText.setVisibility(View.GONE);
          tabFourText.setVisibility(View.GONE);
        }

        break;
      case PointCategory:
        titleText.setText(getString(R.string.point_list));

        tabOneText.setVisibility(View.VISIBLE);
        tabOneText.setText(getString(R.string.stock));
        tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));

        tabTwoText.setVisibility(View.VISIBLE);
        tabTwoText.setText(getString(R.string.use));
        tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));

        tabThreeText.setVisibility(View.GONE);
        tabFourText.setVisibility(View.GONE);
        break;
      case CampaignCategory:
        titleText.setText(getString(R.string.campaign_list));

        tabOneText.setVisibility(View.VISIBLE);
        tabOneText.setText(getString(R.string.underway));
        tabOneText.setTextColor(getResources().getColor(position == 0 ? R.color.navigation_color : android.R.color.darker_gray));

        tabTwoText.setVisibility(View.VISIBLE);
        tabTwoText.setText(getString(R.string.entry_campaign));
        tabTwoText.setTextColor(getResources().getColor(position == 1 ? R.color.navigation_color : android.R.color.darker_gray));

        tabThreeText.setVisibility(View.GONE);
        tabFourText.setVisibility(View.GONE);
        break;
    }
  }
}
