/*
 * Inflates the flash layout into itself and holds a global-layout listener and a draw listener
 * that callers assign and register; removeListeners detaches both.
 */
package asia.liquidinc.ekyc.applicant.face.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import jp.co.jaldevik.my.R;

public class FlashView extends RelativeLayout {
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public ViewTreeObserver.OnDrawListener drawListener;

    public FlashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_flash, this, true);
    }

    /**
     * Removes only the listeners that are set, then clears both fields, so a second call finds
     * nothing to remove.
     */
    public final void removeListeners() {
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (drawListener != null) {
            getViewTreeObserver().removeOnDrawListener(drawListener);
        }

        globalLayoutListener = null;
        drawListener = null;
    }
}
