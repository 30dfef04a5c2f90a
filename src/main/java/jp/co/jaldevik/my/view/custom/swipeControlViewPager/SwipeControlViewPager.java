package jp.co.jaldevik.my.view.custom.swipeControlViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager with swipe enable and disable
 */
public class SwipeControlViewPager extends ViewPager {

    protected boolean swipeEnabled = true;

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When set to true, Swipe is permitted(default).
     * When set to false, Swipe is prohibited.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        swipeEnabled = swipeEnable;
    }

    /**
     * Obtains swipe possibility now
     * @return true:permitted, false:prohibited
     */
    public boolean getSwipeEnable() {
        return swipeEnabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled lets child views still receive touches.
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, events are not consumed, so the pager never scrolls from a swipe.
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
