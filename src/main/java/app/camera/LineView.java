/*
 * Draws two separate line segments, each between its start and end point, with a 5-pixel
 * anti-aliased stroke.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public class LineView extends View {
    public LineView(Context context) {
            super(context);
        }
        public DrawStyle style = DrawStyle.getInstance();
        public Point line1Start = new Point(0, 0);
        public Point line1End = new Point(0, 0);
        public Point line2Start = new Point(0, 0);
        public Point line2End = new Point(0, 0);
        @SuppressLint("DrawAllocation")
        @Override
        public void onDraw(Canvas canvas) {
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            // The color is read from the shared DrawStyle on each draw, so a change there shows
            // after the next invalidate. It is packed ARGB, unpacked below.
            int color = style.lineColor;
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setARGB((color >>> 24), (color >>> 16 & 0xFF),
                    (color >>> 8 & 0xFF), (color & 0xFF));
            textPaint.setStrokeWidth(5);
            canvas.drawLine(line1Start.x, line1Start.y, line1End.x, line1End.y, textPaint);
            canvas.drawLine(line2Start.x, line2Start.y, line2End.x, line2End.y, textPaint);
        }
    }
