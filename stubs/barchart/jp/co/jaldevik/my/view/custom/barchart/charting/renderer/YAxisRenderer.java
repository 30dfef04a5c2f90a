// Stand-in for the chart library that the app keeps under its own package (not in the source, not served): called members only.
package jp.co.jaldevik.my.view.custom.barchart.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.utils.Transformer;
import jp.co.jaldevik.my.view.custom.barchart.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: its line, its labels (left of the content) and one grid line per entry.
 */
public class YAxisRenderer {
    protected final ViewPortHandler viewPort;
    protected final YAxis axis;
    protected final Transformer transformer;
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPort, YAxis axis, Transformer transformer) {
        this.viewPort = viewPort;
        this.axis = axis;
        this.transformer = transformer;
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    /** The axis line at the content's left edge and a label at each entry. */
    public void renderAxisLabels(Canvas c) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLine()) {
            gridPaint.setColor(axis.getAxisLineColor());
            gridPaint.setStrokeWidth(axis.getAxisLineWidth());
            c.drawLine(viewPort.contentLeft(), viewPort.contentTop(), viewPort.contentLeft(), viewPort.contentBottom(), gridPaint);
        }
        if (!axis.isDrawLabels()) {
            return;
        }
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(axis.getTextSize() * Resources.getSystem().getDisplayMetrics().density);
        float[] pts = new float[2];
        for (int i = 0; i < axis.entryCount; i++) {
            pts[1] = axis.entries[i];
            transformer.pointValuesToPixel(pts);
            String text = axis.getValueFormatter() == null ? String.valueOf(axis.entries[i])
                    : axis.getValueFormatter().getFormattedValue(axis.entries[i], axis);
            c.drawText(text, viewPort.contentLeft() - labelPaint.measureText(text) - 4, pts[1] + labelPaint.getTextSize() / 3, labelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(axis.getGridLineWidth());
        float[] pts = new float[2];
        for (int i = 0; i < axis.entryCount; i++) {
            pts[1] = axis.entries[i];
            transformer.pointValuesToPixel(pts);
            c.drawLine(viewPort.contentLeft(), pts[1], viewPort.contentRight(), pts[1], gridPaint);
        }
    }
}
