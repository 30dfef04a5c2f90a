/*
 * Adds to ViewPager a hold flag that blocks swipes.
 */
package jp.co.jaldevik.my.view.custom.imageindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the image indicator; paging past the last image back to the first is done by the
 * indicator (scrollToNext).
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While this is true, both touch methods return false without calling super. The pager then
     * neither takes touches from its children nor scrolls, while setCurrentItem still works.
     */
    private boolean swipeHold;

    /**
     * Can be toggled at any time; the next touch event reads it.
     */
    public void setSwipeHold(boolean swipeHold) {
        this.swipeHold = swipeHold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeHold && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeHold && super.onTouchEvent(event);
    }
}
