// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;

import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarEntry;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.CombinedData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.Entry;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.LineDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.renderer.YAxisRenderer;
import jp.co.jaldevik.my.view.custom.barchart.charting.utils.Transformer;
import jp.co.jaldevik.my.view.custom.barchart.charting.utils.ViewPortHandler;

/**
 * Bars and a line over the same x labels, drawn in the order set, on the y axes' grid. Touch,
 * markers and animation are not supported; their switches are kept as set.
 */
public class CombinedChart extends BarChart {
    /** What is drawn first. */
    public enum DrawOrder {
        BAR,
        LINE
    }

    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final YAxis leftAxis = getAxisLeft();
    protected final YAxis rightAxis = getAxisRight();
    protected final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
    protected final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(viewPortHandler, leftAxis, leftAxisTransformer);
    private YAxisRenderer rendererRightYAxis = new YAxisRenderer(viewPortHandler, rightAxis, rightAxisTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawOrder[] drawOrder = { DrawOrder.BAR, DrawOrder.LINE };
    private CombinedData combinedData;
    private boolean drawMarkerViews = true;
    private boolean drawBorders;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] drawOrder) {
        this.drawOrder = drawOrder;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        this.rendererLeftYAxis = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        this.rendererRightYAxis = renderer;
    }

    /**
     * Only stored in this stub, which draws no markers; with this on, the library's chart draws
     * its marker view at a highlighted value.
     */
    public void setDrawMarkerViews(boolean drawMarkerViews) {
        this.drawMarkerViews = drawMarkerViews;
    }

    /**
     * Only stored in this stub, which draws no border; with this on, the library's chart outlines
     * its content area.
     */
    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    /** The chart has no animation of its own; it is simply drawn again. */
    public void animateChart(int durationMillis) {
        invalidate();
    }

    public void setData(CombinedData data) {
        this.combinedData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (combinedData == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        String[] labels = combinedData.getXVals();
        float min = leftAxis.getAxisMinimum();
        float max = leftAxis.getAxisMaximum(combinedData.getYMax());
        leftAxis.computeEntries(min, max);
        rightAxis.computeEntries(min, max);
        paint.setTextSize(getXAxis().getTextSize() * density);
        float labelWidth = 0;
        if (leftAxis.isEnabled() && leftAxis.isDrawLabels() && leftAxis.getValueFormatter() != null) {
            labelWidth = paint.measureText(leftAxis.getValueFormatter().getFormattedValue(max, leftAxis)) + 8;
        }
        viewPortHandler.setContent(getPaddingLeft() + labelWidth, getPaddingTop() + paint.getTextSize(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - paint.getTextSize() * 1.5f);
        leftAxisTransformer.prepare(labels.length, min, max);
        rightAxisTransformer.prepare(labels.length, min, max);
        rendererLeftYAxis.renderGridLines(canvas);
        rendererRightYAxis.renderGridLines(canvas);
        rendererLeftYAxis.renderAxisLabels(canvas);
        rendererRightYAxis.renderAxisLabels(canvas);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && combinedData.getBarData() != null) {
                // Only the first bar series is drawn in this stub; the library's chart draws every
                // bar series in the data.
                drawBars(canvas, combinedData.getBarData().getDataSets().get(0));
            } else if (order == DrawOrder.LINE && combinedData.getLineData() != null) {
                // Only one line series is drawn in this stub; the library's chart draws every line
                // series in the data.
                drawLine(canvas, combinedData.getLineData().getDataSet(), density);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getXAxis().getTextColor());
        float slot = leftAxisTransformer.slotWidth();
        for (int i = 0; i < labels.length; i += getXAxis().getLabelsToSkip() + 1) {
            float x = viewPortHandler.contentLeft() + slot * i + (slot - paint.measureText(labels[i])) / 2;
            canvas.drawText(labels[i], x, getHeight() - getPaddingBottom() - 4, paint);
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        paint.setStyle(Paint.Style.FILL);
        float half = leftAxisTransformer.slotWidth() * (100f - Math.min(set.getBarSpacing(), 95f)) / 200f;
        float[] pts = new float[2];
        List<BarEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            pts[0] = entries.get(i).getXIndex();
            pts[1] = Math.max(entries.get(i).getVal(), leftAxis.getAxisMinimum());
            leftAxisTransformer.pointValuesToPixel(pts);
            paint.setColor(set.getColor(i));
            canvas.drawRect(pts[0] - half, pts[1], pts[0] + half, viewPortHandler.contentBottom(), paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, float density) {
        Path path = new Path();
        float[] pts = new float[2];
        List<Entry> entries = set.getEntries();
        float[] xy = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[0] = entries.get(i).getXIndex();
            pts[1] = entries.get(i).getVal();
            leftAxisTransformer.pointValuesToPixel(pts);
            xy[i * 2] = pts[0];
            xy[i * 2 + 1] = pts[1];
            if (i == 0) {
                path.moveTo(pts[0], pts[1]);
            } else {
                path.lineTo(pts[0], pts[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < xy.length; i += 2) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(xy[i], xy[i + 1], set.getCircleSize() * density, paint);
            paint.setColor(set.getCircleColorHole());
            canvas.drawCircle(xy[i], xy[i + 1], set.getCircleSize() * density / 2, paint);
        }
    }
}
