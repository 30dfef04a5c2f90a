/*
 * Serves the two tabs of the campaign screen, with the campaign list at 0 and the entry list at 1.
 * Titles come from string resources, and a tab can be found by its title.
 */
package jp.co.jaldevik.my.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.fragment.CampaignFragment;
import jp.co.jaldevik.my.view.fragment.EntryCampaignFragment;

/**
 * Pages of the campaign screen: the campaign list and the member's entries.
 */
public class CampaignPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private static final int[] TITLES = {R.string.campaign_tab_name, R.string.entry_campaign_tab_name};

    public CampaignPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CampaignFragment.newInstance();
            default:
                // Any position other than 0 yields the entry page.
                return EntryCampaignFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the length of TITLES, which getPageTitle indexes.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /** The fragment shown at the position (created if the pager has none yet). */
    public Fragment getFragment(ViewPager pager, int position) {
        // instantiateItem returns the fragment the FragmentManager already holds for this
        // position, and calls getItem only when there is none.
        return (Fragment) instantiateItem(pager, position);
    }

    /** The position of the page with the title; -1 when there is none. */
    public int getPageIndex(String title) {
        for (int i = 0; i < getCount(); i++) {
            // Compares against the resolved, locale-dependent title, so title must be the text
            // currently shown on the tab.
            if (getPageTitle(i).toString().equals(title)) {
                return i;
            }
        }
        return -1;
    }
}
