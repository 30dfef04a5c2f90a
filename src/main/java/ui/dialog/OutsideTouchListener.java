/*
 * Turns touches on a dialog's decor view that land outside its inset content area into touch
 * events for the dialog itself. The constructor stores the left and top insets and the scaled
 * window touch slop. onTouch rebuilds the content rectangle on each event, then either lets the
 * event pass or hands the dialog a rewritten copy.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        // Read once at construction from the dialog's context.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int insetLeft = this.insetLeft;
        int left = findViewById.getLeft() + insetLeft;
        int width = findViewById.getWidth() + left;
        int insetTop = this.insetTop;
        int top = findViewById.getTop() + insetTop;
        // Worked example: content at left 0 and top 0, 300 by 200 px, with insets 24 and 80, spans
        // x 24 to 324 and y 80 to 280.
        RectF rectF = new RectF((float) left, (float) top, (float) width, (float) (findViewById.getHeight() + top));
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves events inside the content to normal view handling.
            return false;
        }
        // Touches outside the inset content are passed to the dialog as outside touches.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            // Only this one action value is rewritten; other actions keep theirs in the copy.
            obtain.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Older platforms: a down event placed beyond the touch slop counts as outside the window.
            obtain.setAction(0);
            int touchSlop = this.touchSlop;
            // With a slop of 16 px the event lands at (-17, -17), one pixel past the slop; on
            // these versions this block replaces whatever action was set above.
            obtain.setLocation((float) ((-touchSlop) - 1), (float) ((-touchSlop) - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
