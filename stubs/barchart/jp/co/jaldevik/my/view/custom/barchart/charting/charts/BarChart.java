// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import jp.co.jaldevik.my.view.custom.barchart.charting.components.Legend;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.XAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarEntry;

/**
 * Bar chart: one bar per x label, scaled to the left axis range, with the x labels under (or
 * over) the bars. Touch, zoom and drag are not supported; their switches are kept as set.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean autoScaleMinMaxEnabled;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(26, 94, 171));
        textPaint.setColor(Color.DKGRAY);
        valuePaint.setColor(Color.DKGRAY);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    /**
     * Only stored in this stub, which handles no touch at all; the library's chart uses this and
     * the drag, scale, pinch and double-tap switches to turn its gestures on or off.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean autoScaleMinMaxEnabled) {
        this.autoScaleMinMaxEnabled = autoScaleMinMaxEnabled;
    }

    /** The chart has no animation of its own; it is simply drawn again. */
    public void animateXY(int durationX, int durationY) {
        // This stub only redraws at once, while the library's chart animates the bars growing over
        // the given durations.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(xAxis.getTextSize() * density);
        valuePaint.setTextSize(xAxis.getTextSize() * density);
        float labelHeight = textPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + (drawValueAboveBar ? labelHeight : 0);
        float bottom = getHeight() - getPaddingBottom()
                - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : 0);
        List<String> labels = data.getXVals();
        int count = Math.max(labels.size(), 1);
        float slot = (right - left) / count;
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum(data.getYMax());
        float range = max - min <= 0 ? 1 : max - min;
        // Only the first series is drawn in this stub; the library's chart draws every series in
        // the data.
        BarDataSet set = data.getDataSets().get(0);
        float spacing = slot * Math.min(set.getBarSpacing(), 95f) / 100f;
        for (BarEntry entry : set.getEntries()) {
            float x = left + slot * entry.getXIndex();
            float height = (bottom - top) * (Math.max(entry.getVal(), min) - min) / range;
            canvas.drawRect(x + spacing / 2, bottom - height, x + slot - spacing / 2, bottom, barPaint);
            if (drawValueAboveBar && entry.getData() != null && axisLeft.getValueFormatter() != null) {
                String value = axisLeft.getValueFormatter().getFormattedValue(entry.getVal(), axisLeft);
                canvas.drawText(value, x + (slot - valuePaint.measureText(value)) / 2, bottom - height - 4, valuePaint);
            }
        }
        // This stub draws only the bars, their values and the x labels; the library's chart also
        // draws the description, legend, grid and axis lines as they are set.
        int step = xAxis.getLabelsToSkip() + 1;
        for (int i = 0; i < labels.size(); i += step) {
            String label = labels.get(i);
            float x = left + slot * i + (slot - textPaint.measureText(label)) / 2;
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - getPaddingBottom() - 4
                    : getPaddingTop() + textPaint.getTextSize();
            canvas.drawText(label, x, y, textPaint);
        }
    }
}
