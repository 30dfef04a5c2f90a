package jp.co.jaldevik.my.view.custom.multiviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import jp.co.jaldevik.my.R;

/**
 * ViewPager that displays neighboring pages alongside the current one.
 * The width of every page is taken from the measured width of a view, found by
 * its resource id, inside the first child of the pager.
 * Touch handling is done through a fake drag driven by a gesture detector.
 */
public class MultiViewPager extends ViewPager implements GestureDetector.OnGestureListener {
    private FlingAnimator flingAnimator = new FlingAnimator();
    private ScrollAnimator scrollAnimator = new ScrollAnimator();

    private int scrollBaseItem;
    private float minScrollX;
    private float maxScrollX;

    private boolean dragging = false;
    private boolean fakeDragging = false;

    private int maxWidth = -1;
    private int maxHeight = -1;

    private final Point measuredSize;
    private final Point limitSize;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int itemWidth;
    private int matchChildWidth;

    private class ScrollAnimator implements Runnable {
        private boolean running = false;

        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignored while a settle is already running, when there is nothing to move, or when
            // scrolling starts at x 0, so a settle from scroll x 0 is never animated.
            if (running || startX == 0 || dx == 0) {
                return;
            }
            running = true;
            removeCallbacks(this);
            scroller.startScroll(startX, startY, dx, dy, duration);
            post(this);
        }

        @Override
        public void run() {
            // Moves one frame per post and reposts until the scroller reports it is done.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                post(this);
            } else {
                running = false;
            }
        }
    }

    private class FlingAnimator implements Runnable {
        private int lastX;

        public void fling(int velocity) {
            if (velocity == 0) {
                return;
            }
            removeCallbacks(this);
            // The scroller only runs between 0 and Integer.MAX_VALUE, so a negative velocity
            // starts at the top of that range and a positive one at 0. Only the change in X
            // between frames is used.
            lastX = (velocity < 0) ? Integer.MAX_VALUE : 0;
            scroller.fling(lastX, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            post(this);
        }

        private void finishFling() {
            endDrag();
        }

        @Override
        public void run() {
            Scroller s = scroller;
            boolean more = s.computeScrollOffset();
            int currX = s.getCurrX();
            int delta = currX - lastX;
            // Each frame's X change is passed on as a drag step, so the fling goes through the
            // same clamping as a finger drag.
            dragBy(delta);
            if (more) {
                lastX = currX;
                post(this);
            } else {
                // Ending the drag also settles the pager on the nearest page.
                finishFling();
            }
        }

    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        measuredSize = new Point();
        limitSize = new Point();
        gestureDetector = new GestureDetector(context, this);
        scroller = new Scroller(context);
    }

    /**
     * A negative limit on an axis means that axis is not clamped.
     */
    private static void clampSize(Point test, Point limit) {
        if (limit.x >= 0 && test.x > limit.x) {
            test.x = limit.x;
        }
        if (limit.y >= 0 && test.y > limit.y) {
            test.y = limit.y;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Allow extension of views outside of this ViewGroup's bounds
        setClipChildren(false);
        // Extract max sizes and the child id from XML attributes
        final TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.MultiViewPager);
        // Attribute indexes 0, 1 and 2 follow the MultiViewPager styleable order. -1 means no
        // limit, and resource id 0 turns child matching off.
        setMaxWidth(typedAttrs.getDimensionPixelSize(0, -1));
        setMaxHeight(typedAttrs.getDimensionPixelSize(1, -1));
        setMatchChildWidth(typedAttrs.getResourceId(2, 0));
        typedAttrs.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measuredSize.set(MeasureSpec.getSize(widthSpec),
                MeasureSpec.getSize(heightSpec));
        // The specs are forced to EXACTLY only when a limit is set. Otherwise the parent's specs
        // pass through unchanged.
        if (maxWidth >= 0 || maxHeight >= 0) {
            limitSize.set(maxWidth, maxHeight);
            clampSize(measuredSize, limitSize);
            widthSpec = MeasureSpec.makeMeasureSpec(measuredSize.x, MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(measuredSize.y, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
        measureWithChild(widthSpec, heightSpec);
    }

    /**
     * Uses a negative page margin so that each page takes the width of the
     * view with the id set by {@link #setMatchChildWidth(int)}, measured in
     * the first child, and computes the scroll bounds from that width.
     *
     * @param widthMeasureSpec  widthMeasureSpec used in the containing view
     * @param heightMeasureSpec heightMeasureSpec used in the containing view
     */
    protected void measureWithChild(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (matchChildWidth == 0) {
            return;
        }
        if (getChildCount() > 0) {
            View v = getChildAt(0);
            v.measure(widthMeasureSpec, heightMeasureSpec);
            int childWidth = v.getMeasuredWidth();
            View root = v.findViewById(matchChildWidth);
            if (root == null) {
                throw new NullPointerException("MatchWithChildResId did not find " +
                        "that ID in the first fragment of the ViewPager; is that view defined " +
                        "in the child view's layout? Note that MultiViewPager only measures " +
                        "the child for index 0.");
            }
            int rootWidth = root.getMeasuredWidth();
            if (rootWidth > 0) {
                // With a first child 1080 px wide and a matched view 800 px wide, the margin is
                // -280, so each next page starts 800 px after the current one.
                final int displace = -(childWidth - rootWidth);
                setPageMargin(displace);
                // Every page is kept attached so that neighbours stay visible. This needs an
                // adapter to be set before measuring.
                setOffscreenPageLimit(getAdapter().getCount());
                requestLayout();
            }
            setItemWidth(rootWidth);
            setScrollBaseItem(getCurrentItem());
            // The bounds are absolute, as ViewPager rests page i at i times the item width. With
            // width 800 and 5 pages, the range is 0 to 3200.
            minScrollX = 0;
            maxScrollX = (getAdapter().getCount() - 1) * getItemWidth();
        }
    }

    /**
     * Defines the resId of the view that defines the width of each page.
     *
     * @param resId view within each page whose width is used
     */
    public void setMatchChildWidth(final int resId) {
        if (matchChildWidth != resId) {
            matchChildWidth = resId;
        }
    }

    /**
     * Set maximum width of the ViewPager. A negative value means no limit.
     *
     * @param maxWidth Pixels
     */
    public void setMaxWidth(final int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Set maximum height of the ViewPager. A negative value means no limit.
     *
     * @param maxHeight pixels
     */
    public void setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling or tap is consumed here. A plain scroll returns false, so its ACTION_UP falls
        // through and settles the pager.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the scroller lets a running fling end the drag on its next frame.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleToPage(getNextPage());
                break;
        }
        // Always consumed, so the pager keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (dragging) {
            endDrag();
        }
        // Children never see touches, because all events are intercepted. A tap is reported as a
        // click on the pager itself.
        callOnClick();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent current, float scrollX, float scrollY) {
        dragBy(-scrollX);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        flingAnimator.fling((int) velocityX);
        return true;
    }

    private void dragBy(float delta) {
        if (dragging) {
            fakeDragBy(delta);
        } else {
            beginFakeDrag();
            fakeDragBy(delta);
            dragging = true;
        }
    }

    private void endDrag() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        dragging = false;
        endFakeDrag();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event is taken from the children, so all gestures are handled by this pager.
        return true;
    }

    @Override
    public boolean beginFakeDrag() {
        // Only sets a flag. Dragging here scrolls directly and does not use ViewPager's own fake
        // drag.
        fakeDragging = true;
        return true;
    }

    @Override
    public void fakeDragBy(float offset) {
        if (!fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        // The offset is subtracted, so a positive step scrolls toward lower X. The result is kept
        // within minScrollX..maxScrollX.
        float scrollX = getScrollX() - offset;
        boolean outOfBounds = false;
        if (scrollX < minScrollX) {
            scrollX = minScrollX;
            outOfBounds = true;
        } else if (scrollX > maxScrollX) {
            scrollX = maxScrollX;
            outOfBounds = true;
        }
        onPageScrolled(getNextPage(), 0, 0);
        scrollTo((int) scrollX, getScrollY());
        if (outOfBounds && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public void endFakeDrag() {
        if (!fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrollTo(getScrollX(), getScrollY());
        settleToPage(getNextPage());
        // The flag is cleared only after settling, so fakeDragBy still works until this point.
        fakeDragging = false;
    }

    private int getNextPage() {
        if (getItemWidth() == 0) {
            return getCurrentItem();
        }
        // Rounds to the nearest page, counted from minScrollX. With width 800, minScrollX 0 and
        // scroll X 900, (900+400)/800 gives page 1.
        return ((int) (getScrollX() - minScrollX) + getItemWidth() / 2) / getItemWidth();
    }

    private int getItemWidth() {
        return itemWidth;
    }

    private void setItemWidth(final int itemWidth) {
        this.itemWidth = itemWidth;
    }

    private void settleToPage(final int nextPage) {
        if (nextPage != getCurrentItem()) {
            setCurrentItem(nextPage, true);
        } else {
            // This is the distance from the current scroll to the page's resting X. With page 1,
            // width 800, minScrollX 0 and scroll X 900, it is 800-900=-100.
            final int settleDistance = (int) (nextPage * getItemWidth() + minScrollX - getScrollX());
            scrollAnimator.startScroll(getScrollX(), getScrollY(), settleDistance, 0, 300);
        }
        onPageScrolled(nextPage, 0, 0);
    }

    private int getScrollBaseItem() {
        return scrollBaseItem;
    }

    private void setScrollBaseItem(final int scrollBaseItem) {
        this.scrollBaseItem = scrollBaseItem;
    }

}
