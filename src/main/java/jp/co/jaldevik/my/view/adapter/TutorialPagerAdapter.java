/*
 * Shows the tutorial images as pages of a plain PagerAdapter, building one ImageView per page on
 * demand and removing it when the pager drops it. onLastPageSwipe closes the tutorial by saving
 * that it was shown and moving the activity on to login.
 */
package jp.co.jaldevik.my.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.activity.login.LoginActivity;

/**
 * Pages of the first-start tutorial, one image each. Swiping past the last page ends the
 * tutorial: it is marked shown and the login screen opens.
 */
public class TutorialPagerAdapter extends PagerAdapter {
    private static final int[] PAGES = {
            R.drawable.tutorial_page1, R.drawable.tutorial_page2, R.drawable.tutorial_page3, R.drawable.tutorial_page4};

    private final Activity activity;
    private final Context context;

    public TutorialPagerAdapter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on each call, and the view itself is returned as the page key, which
        // isViewFromObject compares by identity.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(PAGES[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The tutorial is over: it is not shown again, and the login screen follows. */
    public void onLastPageSwipe() {
        // The flag is stored first and login is started next; then this activity finishes, so Back
        // does not return to the tutorial.
        LoginPreferences.setTutorialShown(context, true);
        activity.startActivity(LoginActivity.createIntent(activity));
        activity.finish();
    }
}
