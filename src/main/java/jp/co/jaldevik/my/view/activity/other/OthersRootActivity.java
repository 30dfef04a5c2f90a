/*
 * Runs the "others" top screen: a ViewPager filled by OthersPagerAdapter, tied to a title
 * indicator, plus navigation back from child screens. A category long press reported by a fragment
 * opens LongPressMenuActivity with request code 100. When that menu returns RESULT_OK, its
 * "pageNo" extra selects a pager page without animation. Result code 12001 from any other request
 * brings TopRootActivity to the front and finishes this screen. The fragment's return notice does
 * the same but leaves this screen open; both paths report onMoveToTop to ActivityStack.
 */
package jp.co.jaldevik.my.view.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.view.adapter.OthersPagerAdapter;
import jp.co.jaldevik.my.view.activity.BaseRootActivity;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.custom.viewpagerindicator.CustumTitlePageIndicator;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;
import jp.co.jaldevik.my.view.fragment.OtherFragment;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * その他画面(TOP)
 */
public class OthersRootActivity extends BaseRootActivity
        implements BaseMainCategoryFragment.CategoryClickListener, OtherFragment.ReturnListener {
    /**
     * Set in onCreate and read by onActivityResult, so a result must not arrive before onCreate
     * has run.
     */
    private ViewPager viewPager;

    /**
     * 画面の生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_others_root);

        // ButterKnife
        ButterKnife.bind(this);

        updateNaviIcons();

        this.viewPager = findViewById(R.id.others_pager);
        final OthersPagerAdapter adapter = new OthersPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        // Keeps one page on each side of the current page retained while swiping.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setAdapter(adapter);

        // All three callbacks are empty, so selecting a page starts no reload here.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}
        });

        // Bound to the same pager; the zero footer sizes hide the underline, and the selected
        // title is not drawn bold.
        final CustumTitlePageIndicator indicator = findViewById(R.id.other_indicator);
        indicator.setViewPager(this.viewPager);
        indicator.setFooterIndicatorHeight(0);
        indicator.setFooterIndicatorPadding(0f);
        indicator.setFooterLineHeight(0);
        indicator.setSelectedBold(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 子画面からの復帰
     * @param requestCode リクエスト
     * @param resultCode 結果
     * @param data データ
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Assumes an OK result always carries extras; getInt returns 0 when "pageNo"
                    // is absent, so page 0 is shown then.
                    final Bundle extras = data.getExtras();
                    final int pageNo = extras.getInt("pageNo");
                    viewPager.setCurrentItem(pageNo, false);
                }
                break;
            default:
                // Reached for every request code except 100, so 12001 from any child screen
                // started for a result leads to the top screen.
                if (resultCode == 12001) {
                    Intent intent = TopRootActivity.createIntent(getApplicationContext());
                    // REORDER_TO_FRONT brings an existing TopRootActivity instance forward instead
                    // of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                    ActivityStack.getInstance().onMoveToTop(this);
                }
        }
    }

    /**
     * インテント生成
     * @param context コンテキスト
     * @return intent
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent();
        // Explicit intent with no extras; the pager starts on its first page.
        intent.setClass(context, OthersRootActivity.class);
        return intent;
    }

    @Override
    public void onCategoryLongClick(CategoryTypes.CategoryType type, int imageId) {
        final Intent intent = LongPressMenuActivity.createIntent(getApplicationContext(), type, imageId);
        // Request code 100 routes the menu's answer to the first case of onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * 戻るイベント通知
     */
    @Override
    public void onMoveDetailsListPage() {
        // Same move as the 12001 result path, but without finish, so this activity stays in the
        // back stack.
        Intent intent = TopRootActivity.createIntent(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        ActivityStack.getInstance().onMoveToTop(this);
    }

}
