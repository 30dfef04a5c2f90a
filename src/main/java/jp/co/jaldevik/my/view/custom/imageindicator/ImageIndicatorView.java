/*
 * Builds a paging carousel of views with a row of dot indicators, filled from drawable ids, image
 * URLs or campaign cards. Each setup method appends views to one shared list through addItem,
 * which gives each view a click listener holding its list index and campaign. applyLayout then
 * fixes the item count, creates one dot per view, hands the list to the pager adapter and jumps to
 * the current index, so it has to run after the views are added. When a page is selected, the
 * index is stored and a handler message is posted; handling that message repaints the dots and
 * informs the change listener.
 */
package jp.co.jaldevik.my.view.custom.imageindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.Campaign;

public class ImageIndicatorView extends RelativeLayout {

    private LoopViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ViewListPagerAdapter pagerAdapter;
    private Handler handler;

    /**
     * These fields are public, so they can also be assigned directly, which skips the null check
     * in setOnItemChangeListener.
     */
    public OnItemChangeListener itemChangeListener;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    /**
     * Pages in the order they were added. The same list instance is handed to the pager adapter,
     * so later additions or a clearItems call show up in the adapter's count.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Only applyLayout writes this, copying views.size(). It stays 0 until then, and after
     * clearItems it keeps the old count until applyLayout runs again.
     */
    private int totalCount = 0;
    /**
     * Written by page selection and by setCurrentItem, and read by scrollToNext, applyLayout and
     * updateIndicators.
     */
    private int currentIndex = 0;
    private long lastUpdateTime = 0l;

    public ImageIndicatorView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // The inflated layout must hold a LoopViewPager with id view_pager and a LinearLayout with
        // id indicater_layout, because the two casts below assume those types.
        LayoutInflater.from(context).inflate(R.layout.parts_image_indicator, this);
        viewPager = (LoopViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicater_layout);

        // set on page change listener
        viewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The message's what is the position, but the handler ignores it and
                // updateIndicators reads currentIndex, so the index has to be stored before the
                // message is sent.
                currentIndex = position;
                handler.sendEmptyMessage(position);
            }
        });

        // initialize handler
        handler = new IndicatorHandler(this);
    }

    public LoopViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void addItem(View view, Campaign campaign) {
        // The index is read before the add, so it equals the view's position in views. It can
        // differ from the position in the caller's source list when entries are skipped.
        int pos = views.size();
        view.setOnClickListener(new CampaignClickListener(pos, campaign));
        views.add(view);
    }

    public void clearItems() {
        views.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
    }

    public void setupLayoutByDrawable(Integer[] ids) {
        setupLayoutByDrawable(Arrays.asList(ids));
    }

    public void setupLayoutByDrawable(final List<Integer> ids) {
        // An empty list adds nothing. Views are appended after any added by earlier setup calls
        // rather than replacing them.
        int size = ids.size();
        if (size > 0) {
            for (int pos = 0; pos < size; pos++) {
                View view = new ImageView(getContext());
                view.setBackgroundResource(ids.get(pos));
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Nothing is notified when no long-click listener is set. Returning false
                        // leaves the press unconsumed, so a click can still follow on release.
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onItemLongClick(v);
                        }
                        return false;
                    }
                });
                addItem(view, null);
            }
        }
    }

    public void setupLayoutByImageUrl(final List<String> urls) {
        int size = urls.size();
        if (size > 0) {
            for (int pos = 0; pos < size; pos++) {
                // Empty URLs are skipped, so pages close up: a URL at list position 2 that follows
                // one skipped entry becomes page 1.
                if (!StringUtils.isEmpty(urls.get(pos))) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClick(v);
                            }
                            return false;
                        }
                    });
                    // Picasso loads the image asynchronously, so the page is added at once and its
                    // image appears later.
                    Picasso.get().load(urls.get(pos)).into(imageView);
                    addItem(imageView, null);
                }
            }
        }
    }

    /**
     * Returns the card height computed for the last campaign that had an image URL, or 0 if none
     * did. Both parts of that height depend only on display metrics, so every card gets the same
     * value.
     */
    public int setupLayoutByCampaigns(final List<Campaign> campaigns) {
        int size = campaigns.size();
        int height = 0;
        if (size > 0) {
            for (int pos = 0; pos < size; pos++) {
                // A campaign without a pickup image URL gets no page and no serial number.
                if (!StringUtils.isEmpty(campaigns.get(pos).getPickupImageUrl())) {
                    LinearLayout campaignView = new LinearLayout(getContext());
                    campaignView.setOrientation(LinearLayout.VERTICAL);
                    campaignView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClick(v);
                            }
                            return false;
                        }
                    });
                    // 12 dp in pixels, used as the title block's bottom padding and as the
                    // campaign name's side padding.
                    int padding = StringUtils.dpToPx(getContext(), 12);
                    campaignView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

                    RelativeLayout layout = new RelativeLayout(getContext());
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // The height follows the full display width, not this view's width, at a fixed
                    // 420:984 ratio rounded up. A 1080 px wide display gives 1080 * 420 / 984 ≈
                    // 460.98, so 461 px.
                    int imageHeight = (int) Math.ceil(metrics.widthPixels * 420.0f / 984.0f);
                    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
                    layout.setLayoutParams(imageLayoutParams);
                    layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxHeight(imageHeight);
                    imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    Picasso.get().load(campaigns.get(pos).getPickupImageUrl()).into(imageView);
                    layout.addView(imageView);

                    RelativeLayout.LayoutParams imageViewLaoutParams 
                            = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imageViewLaoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imageView.setLayoutParams(imageViewLaoutParams);

                    LinearLayout titleLayout = new LinearLayout(getContext());
                    titleLayout.setOrientation(LinearLayout.VERTICAL);
                    // 62 dp in pixels, truncated: a density of 2.75 gives 170.5, so 170 px. With
                    // an imageHeight of 461, the returned height would be 631.
                    int defHeight = (int) (62.0f * metrics.density);
                    height = imageHeight + defHeight;
                    LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, defHeight);
                    titleLayout.setLayoutParams(titleLayoutParams);
                    titleLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    titleLayout.setPadding(0, 0, 0, padding);

                    TextView companyCopyrightView = new TextView(getContext());
                    companyCopyrightView.setText(campaigns.get(pos).getCopyright());
                    // setTextSize(float) takes scaled pixels, while the padding on the following
                    // lines is in raw pixels.
                    companyCopyrightView.setTextSize(6.0f);
                    companyCopyrightView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                    companyCopyrightView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    companyCopyrightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    companyCopyrightView.setPadding(2, 0, 2, 0);
                    companyCopyrightView.setHeight(getResources().getDimensionPixelSize(R.dimen.campaign_copyright_height));

                    TextView campaignNameView = new TextView(getContext());
                    campaignNameView.setText(campaigns.get(pos).getCampaignName());
                    campaignNameView.setTextSize(12f);
                    campaignNameView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                    campaignNameView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    campaignNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    campaignNameView.setPadding(padding, 0, padding, 0);
                    campaignNameView.setHeight(getResources().getDimensionPixelSize(R.dimen.campaign_name_height));

                    titleLayout.addView(companyCopyrightView);
                    titleLayout.addView(campaignNameView);
                    campaignView.addView(layout);
                    campaignView.addView(titleLayout);

                    // The serial number is the 1-based position in the campaigns list, counting
                    // skipped entries, while the click index from addItem counts only added pages.
                    // With [A without URL, B], B gets serial 2 and click index 0.
                    campaigns.get(pos).setSerialNumber(pos + 1);
                    addItem(campaignView, campaigns.get(pos));
                }
            }
        }
        return height;
    }

    public void scrollToNext() {
        // Wraps from the last page to the first: with 3 pages and currentIndex 2, it goes to 0.
        // Before applyLayout, totalCount is 0, so this branch is taken and item 0 is requested.
        if (currentIndex >= totalCount - 1) {
            viewPager.setCurrentItem(0, true);
        } else {
            viewPager.setCurrentItem(currentIndex + 1, true);
        }
    }

    public void setCurrentItem(int pos) {
        // Only stores the index. The pager moves there on the next applyLayout, so calling this
        // first picks the starting page.
        currentIndex = pos;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        // A null listener is rejected with a NullPointerException, so this setter cannot clear the
        // listener.
        if (listener == null) {
            throw new NullPointerException();
        }
        itemChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void applyLayout() {
        totalCount = views.size();
        // With no views, the method returns before touching the dots or the adapter, so the pager
        // keeps whatever adapter it had before.
        if (totalCount == 0) {
            return;
        }
        RelativeLayout.LayoutParams params = (LayoutParams)indicatorLayout.getLayoutParams();
        indicatorLayout.setLayoutParams(params);

        // One dot per view, inserted at that view's index, so child i of indicatorLayout matches
        // page i when updateIndicators repaints.
        for (int index = 0; index < totalCount; index++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = StringUtils.dpToPx(getContext(), 4);
            linParams.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(linParams);
            imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_gray));
            indicatorLayout.addView(imageView, index);
        }
        // The message is queued rather than handled here, so the repaint and the listener call
        // happen after this method returns, on the handler's thread.
        handler.sendEmptyMessage(currentIndex);
        pagerAdapter = new ViewListPagerAdapter(views);
        viewPager.setPadding(0, 0, 0, StringUtils.dpToPx(getContext(), 15));
        viewPager.setAdapter(pagerAdapter);

        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
    }

    public void updateIndicators() {
        lastUpdateTime = System.currentTimeMillis();
        // Relies on applyLayout having added totalCount children, each an ImageView, to
        // indicatorLayout.
        for (int index = 0; index < totalCount; index++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(index);
            // Each dot is resized to 6 dp on every refresh, replacing the wrap_content size set in
            // applyLayout.
            indicator.getLayoutParams().height = StringUtils.dpToPx(getContext(), 6);
            indicator.getLayoutParams().width = StringUtils.dpToPx(getContext(), 6);
            if (currentIndex == index) {
                indicator.setBackgroundResource(R.drawable.circle_view_black);
            } else {
                indicator.setBackgroundResource(R.drawable.circle_view_gray);
            }
        }
        if (itemChangeListener != null) {
            // Exceptions thrown by the listener are printed and swallowed, so they never leave
            // handleMessage.
            try {
                itemChangeListener.onItemChange(currentIndex, totalCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int index, Campaign campaign);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view);
    }

    public interface OnItemChangeListener {
        void onItemChange(int index, int total);
    }

    /**
     * Refreshes the indicators of the owning view without keeping it alive.
     */
    private static class IndicatorHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the view reachable. If the view has
         * already been collected, the message does nothing.
         */
        private final WeakReference<ImageIndicatorView> owner;

        /**
         * @param indicator the owner of this Handler
         */
        public IndicatorHandler(final ImageIndicatorView indicator) {
            this.owner = new WeakReference<>(indicator);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final ImageIndicatorView indicator = owner.get();
            if (indicator != null) {
                indicator.updateIndicators();
            }
        }
    }

    /**
     * Captures the page index and campaign when addItem runs. The campaign is null for drawable
     * and URL pages.
     */
    private class CampaignClickListener implements OnClickListener {

        private int pos = 0;
        private Campaign campaign = null;

        public CampaignClickListener(int pos, Campaign campaign) {
            this.pos = pos;
            this.campaign = campaign;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, pos, campaign);
            }
        }
    }

    private class ViewListPagerAdapter extends BasePagerAdapter {

        private List<View> views = new ArrayList<>();

        public ViewListPagerAdapter(List<View> views) {
            super();
            // Keeps the passed reference and drops the empty list from the initializer, so the
            // adapter shares the outer views list.
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key for each page is the view itself, because instantiateItem returns that view.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            LoopViewPager pager = (LoopViewPager) container;
            // Removes the view from the pager only. It stays in views and can be added again by
            // instantiateItem.
            pager.removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A View can have only one parent, and addView throws if it already has one, so a
            // reused page view is detached first.
            ViewGroup parent = (ViewGroup) views.get(position).getParent();
            if (parent != null) {
                parent.removeView(views.get(position));
            }
            LoopViewPager pager = (LoopViewPager) container;
            pager.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, and restoreState ignores what it receives, so pages always come
            // from the views list.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }
}
