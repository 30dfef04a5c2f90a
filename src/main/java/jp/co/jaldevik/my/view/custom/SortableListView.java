/*
 * Lets the user reorder the rows of an ArrayAdapter-backed list by long-pressing a row and
 * dragging it. A long press draws the row into a bitmap, shows it in a floating overlay window
 * added through the WindowManager, hides the real row and starts the AutoScroller on the handler.
 * Each move repositions the overlay, sets the scroll speed near the top and bottom edges, and
 * moves the adapter item to the row under the finger. Up or cancel removes the overlay, shows the
 * row again and stops the scroller. The down event saved in onTouchEvent must exist before the
 * long press, because startDrag and stopDrag both use it.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SortableListView extends ListView
		implements AbsListView.RecyclerListener, AdapterView.OnItemLongClickListener {

	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private static final int highlightColor = Color.argb(128, 255, 255, 255);
	/**
	 * Static, so every instance shares it; each constructor overwrites it with its own display
	 * density.
	 */
	private static float density;

	/**
	 * Copy of the last ACTION_DOWN event, taken with MotionEvent.obtain; startDrag reads its Y to
	 * place the overlay, and stopDrag recycles it.
	 */
	private MotionEvent downEvent;
	private final AutoScroller scroller = new AutoScroller();
	private final Handler handler = new Handler();

	private WindowManager.LayoutParams dragParams = null;
	private ImageView dragView = null;
	private Bitmap dragBitmap = null;
	private int listTopInWindow = 0;
	private int listBottomInWindow = 0;
	private boolean dragging = false;
	private boolean dragConfirmed = false;
	private int dragPosition = INVALID_POSITION;
	private ArrayAdapter adapter = null;
	/**
	 * Item count at the last data change, used to detect growth by exactly one item.
	 */
	private int lastCount = 0;

	public SortableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnItemLongClickListener(this);
		setRecyclerListener(this);
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int[] location = new int[2];
		getLocationInWindow(location);
		listTopInWindow = location[1];
		listBottomInWindow = getBottomInWindow();
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Layout can rebind rows during a drag, so the row now at dragPosition is hidden again;
		// otherwise it would show under the overlay.
		if (dragging) {
			View dragged = getChildViewAt(dragPosition);
			if (dragged != null) {
				dragged.setVisibility(INVISIBLE);
			}
		}
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		// Rows hidden during a drag are made visible before reuse, so a recycled row is not blank
		// at its new position.
		view.setVisibility(VISIBLE);
	}

	@Override
	protected void handleDataChanged() {
		super.handleDataChanged();
		if (adapter != getAdapter()) {
			// The cast means the adapter set on this list must be an ArrayAdapter.
			adapter = (ArrayAdapter) getAdapter();
			lastCount = adapter.getCount();
		} else {
			// For example, growing from 5 to 6 items scrolls to index 5, the new last row.
			if (adapter.getCount() == (lastCount + 1)) {
				smoothScrollToPosition(adapter.getCount() - 1);
			}
			lastCount = adapter.getCount();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (dragging == false) {
			if (adapter != getAdapter()) {
				adapter = (ArrayAdapter) getAdapter();
				lastCount = adapter.getCount();
			}
			return startDrag(position, downEvent);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events whose action index is not the first pointer are dropped entirely, without
		// reaching super.
		if (event.getActionIndex() != 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				saveDownEvent(event);
			break;
			case MotionEvent.ACTION_UP:
				// stopDrag and onDragMove return false when no drag is active, so ordinary touches
				// fall through to ListView.
				if (stopDrag(event, true)) {
					return true;
				}
			break;
			case MotionEvent.ACTION_MOVE:
				if (onDragMove(event)) {
					return true;
				}
			break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (stopDrag(event, false)) {
					return true;
				}
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean startDrag(int position, MotionEvent event) {
		dragPosition = position;

		View view = getChildViewAt(position);
		Canvas canvas = new Canvas();
		WindowManager wm = getWindowManager();

		dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), bitmapConfig);
		canvas.setBitmap(dragBitmap);
		view.draw(canvas);

		dragView = new ImageView(getContext());
		dragView.setBackgroundColor(highlightColor);
		dragView.setImageBitmap(dragBitmap);

		prepareDragView(view, event);

		wm.addView(dragView, dragParams);
		view.setVisibility(INVISIBLE);

		// The scroller reposts itself each tick until stopDrag clears the handler.
		handler.postDelayed(scroller, 50);

		dragging = true;
		return true;
	}

	private boolean onDragMove(MotionEvent event) {

		if ((dragging == false) || (dragView == null)) {
			return false;
		}

		float y = event.getY();
		int h = getHeight();

		{
			float offset = 0;
			// Auto-scroll starts only 500 ms after the down event, inside 120 dp edge zones. With
			// density 2 and y 60, offset is 750*(60/120/2-1) = -562.5, and setScrollSpeed receives
			// -1125.
			if ((event.getEventTime() - event.getDownTime()) >= 500) {
				if (y < (120 * density)) {
					offset = 750 * ((y / 120 / density) - 1);
				} else if (y > (h - (120 * density))) {
					offset = 750 * (1 - ((h - y) / 120 / density));
				}
			}
			scroller.setScrollSpeed(offset * density);
		}

		updateDragOffset(event);

		getWindowManager()
				.updateViewLayout(dragView, dragParams);

		int pos = pointToPosition((int) event.getX(), (int) event.getY());

		// The item is removed with notifications off, then inserted with them on, so only one
		// change is notified. Dragging from 2 to 3 removes index 2 and inserts it at 3.
		if ((pos != dragPosition)
				&& (pos != INVALID_POSITION)) {
			Object item = adapter.getItem(dragPosition);
			adapter.setNotifyOnChange(false);
			adapter.remove(item);
			adapter.setNotifyOnChange(true);
			adapter.insert(item, pos);
			dragPosition = pos;
		}

		return true;
	}

	private boolean stopDrag(MotionEvent event, boolean drop) {
		if (dragging == false) {
			return false;
		}

		// On drop, the release point is applied as a final move before teardown.
		if (drop == true) {
			onDragMove(event);
		}
		dragging = false;
		dragConfirmed = false;
		getWindowManager()
				.removeView(dragView);
		dragView = null;
		dragBitmap = null;
		downEvent.recycle();
		downEvent = null;
		View dropped = getChildViewAt(dragPosition);
		if (dropped != null) {
			dropped.setVisibility(VISIBLE);
		}
		// A null token removes every pending callback on this handler, including the AutoScroller.
		handler.removeCallbacksAndMessages(null);
		return true;
	}

	private WindowManager getWindowManager() {
		return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	public void prepareDragView(View tempView, MotionEvent event) {
		dragParams = new WindowManager.LayoutParams();

		dragParams.gravity = Gravity.START | Gravity.TOP;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.windowAnimations = 0;

		int[] location = new int[2];
		tempView.getLocationInWindow(location);
		dragParams.x = location[0];
		// Centres the overlay vertically on the touch point, measured from the list's top in the
		// window.
		dragParams.y = listTopInWindow + (int) event.getY()
				- (tempView.getHeight() / 2);
	}

	private void updateDragOffset(MotionEvent event) {
		// Inside the list the overlay follows the finger. Above the list it is pinned half a row
		// above the top. Below the list it is pinned near the bottom, with the dividers of all
		// rows added.
		int y = listTopInWindow + (int) event.getY();
		if ((listTopInWindow < y) && (listBottomInWindow > y)) {
			dragParams.y = listTopInWindow + (int) event.getY()
					- (dragView.getHeight() / 2);
		} else if (listTopInWindow > y) {
			dragParams.y = listTopInWindow - (dragView.getHeight() / 2);
		} else if (listBottomInWindow < y) {
			int count = getAdapter().getCount();
			int dividerHeight = getDividerHeight();
			dragParams.y = listBottomInWindow - (dragView.getHeight() / 2)
					+ (count * dividerHeight);
		}
	}

	private int getBottomInWindow() {
		ListAdapter listAdapter = getAdapter();
		int bottom = 0;
		// Sums the measured heights of all rows but the last, plus the list's top. For 4 rows of
		// 100 px and a top of 50, the result is 350. The adapter must be set before the view is
		// sized.
		for (int i = 0; i < listAdapter.getCount() - 1; i++) {
			final View child = listAdapter.getView(i, null, this);
			child.measure(0, 0);
			bottom += child.getMeasuredHeight();
		}
		bottom += listTopInWindow;
		return bottom;
	}

	private View getChildViewAt(int position) {
		// Converts an adapter position into a child index among the visible rows.
		return getChildAt(position
				- getFirstVisiblePosition());
	}

	private void saveDownEvent(MotionEvent event) {
		downEvent = MotionEvent.obtain(event);
	}

	private class AutoScroller implements Runnable {
		final int minInterval = 50;
		final int maxInterval = 200;
		int scrollAmount = 0;
		int scrollInterval = minInterval;

		void setScrollSpeed(float offset) {
			// Treats 1000/|offset| as the tick interval in ms. Above 200 ms, scrolling stops and
			// ticks run every 200 ms. Between 50 and 200 ms, each tick scrolls 1 px. Below 50 ms,
			// the interval is clamped to 50, and the step becomes offset*50/1000; for -1125 that
			// is -56 px.
			if ((offset == 0) || (1000 / Math.abs(offset)) > maxInterval) {
				scrollInterval = maxInterval;
				scrollAmount = 0;
			} else {
				scrollInterval = (int) Math.abs(1000 / offset);
				if (scrollInterval < minInterval) {
					scrollInterval = minInterval;
					scrollAmount = (int) ((offset / 1000) * scrollInterval);
				} else {
					scrollAmount = 1;
				}
			}
		}

		@Override
		public void run() {
			// Scrolls one step over scrollInterval ms, then schedules itself again after the same
			// delay.
			smoothScrollBy(scrollAmount, scrollInterval);
			handler.postDelayed(this, scrollInterval);
		}
	}
}
