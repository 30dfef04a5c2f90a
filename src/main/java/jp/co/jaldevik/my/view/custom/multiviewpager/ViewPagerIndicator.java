/*
 * Draws a horizontally centred row of circles, one per page, filling the one at the current
 * position and outlining the rest; setPosition ignores any value not below the count given to
 * setNumOfViews, so the count must be set first.
 */
package jp.co.jaldevik.my.view.custom.multiviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/*
 * Draws one circle per page, filled for the current position.
 */
public class ViewPagerIndicator extends View {

	private int numOfViews;
	private float radius = 10;
	private float spacing = 30;
	private int position;

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(int position) {
		if (position < numOfViews) {
			this.position = position;
			invalidate();
		}
	}

	public void setNumOfViews(int numOfViews) {
		this.numOfViews = numOfViews;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);

		for (int i = 0; i < numOfViews; i++) {
			// Centres the row around the middle: with width 300, 3 views and spacing 30, circles
			// sit at (300-60)/2 = 120, then 150 and 180.
			float cx = (getWidth() - ((float) numOfViews - 1f) * spacing) / 2f + (float) i * spacing;
			float cy = getHeight() / 2f;
			if (position == i) {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			} else {
				paint.setStyle(Paint.Style.STROKE);
			}
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
