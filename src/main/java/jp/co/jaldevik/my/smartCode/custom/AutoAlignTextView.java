/*
 * Text view that runs every string it is given through an input filter, which aligns it with
 * AlignTextUtils.alignText against the screen width. Each constructor installs the filter. setText
 * records the text and buffer type, and onLayout sets them again, so the filter runs on every
 * layout pass. getText and length report the recorded input, not the aligned result.
 */
package jp.co.jaldevik.my.smartCode.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import jp.co.jaldevik.my.common.AlignTextUtils;

/**
 * 画面幅に合わせて文字列を揃えるテキストビュー
 */
public class AutoAlignTextView extends AppCompatTextView {
    private CharSequence pendingText = "";
    private BufferType bufferType = BufferType.NORMAL;

    public AutoAlignTextView(Context context) {
        super(context);
        setFilters(new InputFilter[] {createWidthFilter()});
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[] {createWidthFilter()});
    }

    public AutoAlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFilters(new InputFilter[] {createWidthFilter()});
    }

    /**
     * Example: a 1080px display with 40px of compound padding leaves 1040. If "全" measures 48px,
     * the width becomes 992. The width is only reduced when more than one character's width
     * remains.
     */
    public WidthLimitFilter createWidthFilter() {
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int padding = getCompoundPaddingLeft() + getCompoundPaddingRight();
        float availableWidth = displaySize.x - padding;
        Paint p = getPaint();
        // A full-width character is the unit assumed for every character in the filter.
        float halfSize = p.measureText("全");
        if (availableWidth > halfSize) {
            availableWidth -= halfSize;
        }
        return new WidthLimitFilter(availableWidth, halfSize);
    }

    /**
     * Returns the text last passed to setText, before filtering.
     */
    @Override
    public CharSequence getText() {
        return pendingText;
    }

    @Override
    public int length() {
        return pendingText.length();
    }

    /**
     * Re-sets the saved text so the filter aligns it again with the current layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        setText(pendingText, bufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Saved before super.setText, so the filter's output never replaces the recorded input.
        pendingText = text;
        bufferType = type;
        super.setText(text, type);
    }

    /**
     * Filters the whole source string; the dest and range arguments are not used.
     */
    public class WidthLimitFilter implements InputFilter {
        private float availableWidth;
        private float charWidth;

        public WidthLimitFilter(float availableWidth, float charWidth) {
            this.availableWidth = availableWidth;
            this.charWidth = charWidth;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
            // Width estimate: ten characters at 48px each give 480px.
            float textWidth = charWidth * source.length();

            String val = source.toString();

            return AlignTextUtils.alignText(val, textWidth, availableWidth);
        }
    }

}
