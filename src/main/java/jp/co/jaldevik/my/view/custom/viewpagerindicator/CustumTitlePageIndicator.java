/*
 * Draws the pager's page titles in equal-width cells, with a footer line and a block under the
 * current title, and turns a tap into a page change. setViewPager links it to a pager and
 * registers it as page listener. onPageSelected stores the new page and redraws. onDraw and
 * onTouchEvent read the pager's adapter on each call, so a changed count shows on the next draw.
 */
package jp.co.jaldevik.my.view.custom.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tab titles over a ViewPager: the pager's page titles side by side, the current one highlighted
 * (and bold when set) with a footer line under it; tapping a title shows its page.
 */
public class CustumTitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Footer sizes and padding are raw pixels, used without density scaling.
     */
    private float footerIndicatorHeight = 4;
    private float footerIndicatorPadding;
    private float footerLineHeight = 2;
    private boolean selectedBold = true;

    public CustumTitlePageIndicator(Context context) {
        this(context, null);
    }

    public CustumTitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 14 scaled pixels: with a scaledDensity of 2 the text is 28 px.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        footerPaint.setColor(Color.rgb(26, 94, 171));
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager loses this listener first, so only the current pager drives the highlight.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setFooterIndicatorHeight(float height) {
        this.footerIndicatorHeight = height;
        invalidate();
    }

    public void setFooterIndicatorPadding(float padding) {
        this.footerIndicatorPadding = padding;
        invalidate();
    }

    public void setFooterLineHeight(float height) {
        this.footerLineHeight = height;
        invalidate();
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is two text sizes plus the footer parts and the padding. For example, with 28
        // px text, the default 4 and 2 and no padding: 56 + 4 + 2 = 62 px, which resolveSize then
        // fits to the parent's spec.
        int height = (int) (textPaint.getTextSize() * 2 + footerIndicatorHeight + footerLineHeight
                + footerIndicatorPadding + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Each title gets an equal cell: a 300 px width with 3 pages gives 100 px cells, and a 40
        // px title in cell 1 starts at 100 + 30 = 130.
        float width = (float) getWidth() / count;
        float baseline = getPaddingTop() + textPaint.getTextSize() * 1.3f;
        for (int i = 0; i < count; i++) {
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            String text = title == null ? "" : title.toString();
            boolean selected = i == currentPage;
            textPaint.setColor(selected ? Color.rgb(26, 94, 171) : Color.GRAY);
            textPaint.setTypeface(selected && selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(text, width * i + (width - textPaint.measureText(text)) / 2, baseline, textPaint);
        }
        float bottom = getHeight() - getPaddingBottom();
        if (footerLineHeight > 0) {
            canvas.drawRect(0, bottom - footerLineHeight, getWidth(), bottom, footerPaint);
        }
        if (footerIndicatorHeight > 0) {
            // The block sits right above the line and spans the current cell, inset by the padding
            // on both sides.
            float top = bottom - footerLineHeight - footerIndicatorHeight;
            canvas.drawRect(width * currentPage + footerIndicatorPadding, top,
                    width * (currentPage + 1) - footerIndicatorPadding, top + footerIndicatorHeight, footerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = pageCount();
        if (count > 0 && event.getAction() == MotionEvent.ACTION_UP) {
            // For example, x = 250 in 100 px cells gives page 2; the clamp keeps taps at the edges
            // inside 0 to count minus one.
            int page = (int) (event.getX() / ((float) getWidth() / count));
            viewPager.setCurrentItem(Math.min(Math.max(page, 0), count - 1));
            return true;
        }
        // Returning true for other actions while pages exist keeps the gesture coming, so
        // ACTION_UP arrives after ACTION_DOWN.
        return count > 0;
    }

    /**
     * The highlight does not follow a drag; it jumps only in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
