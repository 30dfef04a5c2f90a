/*
 * Supplies the top screen's pages to a ViewPager, choosing at construction between the full
 * five-page set and the two-page debit set. getItem, getCount and getPageTitle all branch on the
 * same debit flag, so fragments and titles stay aligned position by position. getFragment and
 * getPageIndex let callers reach a page's fragment or find its position from a visible title.
 */
package jp.co.jaldevik.my.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.view.fragment.LivingCostGraphFragment;
import jp.co.jaldevik.my.view.fragment.CashFlowFragment;
import jp.co.jaldevik.my.view.fragment.DetailsListFragment;
import jp.co.jaldevik.my.view.fragment.TopFragment;
import jp.co.jaldevik.my.view.fragment.UsageSituationFragment;

/**
 * Pages of the top screen: cash flow, usage situation, top, statements and the living-cost graph; a debit card has
 * only top and statements.
 */
public class TopPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * The order matches getItem's non-debit switch: cash flow 0, usage situation 1, top 2,
     * statements 3, living-cost graph 4.
     */
    private static final int[] TITLES = {R.string.cash_flow_tab_name, R.string.usage_situation_tab_name, R.string.top_tab_name, R.string.detail_list_tab_name, R.string.living_graph_screen_name};
    /**
     * The order matches the debit branch of getItem: top 0, statements 1.
     */
    private static final int[] DEBIT_TITLES = {R.string.top_tab_name, R.string.detail_list_tab_name};
    private final boolean debit;

    public TopPagerAdapter(FragmentManager fragmentManager, Context context, AppConstants.CardType cardType) {
        super(fragmentManager);
        this.context = context;
        // Fixed for the adapter's life; any card type other than DEBIT_CARD gets the full set.
        this.debit = cardType == AppConstants.CardType.DEBIT_CARD;
    }

    @Override
    public Fragment getItem(int position) {
        if (debit) {
            // Any position other than 0 gives the statements page.
            return position == 0 ? TopFragment.newInstance() : DetailsListFragment.newInstance();
        }
        switch (position) {
            case 0:
                return CashFlowFragment.newInstance();
            case 1:
                return UsageSituationFragment.newInstance();
            case 2:
                return TopFragment.newInstance();
            case 3:
                return DetailsListFragment.newInstance();
            default:
                return LivingCostGraphFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return debit ? DEBIT_TITLES.length : TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString((debit ? DEBIT_TITLES : TITLES)[position]);
    }

    /** The fragment shown at the position (created if the pager has none yet). */
    public Fragment getFragment(ViewPager pager, int position) {
        return (Fragment) instantiateItem(pager, position);
    }

    /** The position of the page with the title; -1 when there is none. */
    public int getPageIndex(String title) {
        // The same title can sit at different positions: the top tab is found at 2 for other cards
        // but at 0 for a debit card.
        for (int i = 0; i < getCount(); i++) {
            if (getPageTitle(i).toString().equals(title)) {
                return i;
            }
        }
        return -1;
    }
}
