/*
 * Runnable that replaces only the top margin of the host's frame view and keeps its left, right
 * and bottom margins.
 */
package app.chip;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class MarginUpdateTask implements Runnable {
    // #region fields
    public final DocumentVerificationFragment2 host;
    public final int topMargin;
    // #endregion

    // #region constructors
    public MarginUpdateTask(DocumentVerificationFragment2 host, int topMargin) {
        this.host = host;
        this.topMargin = topMargin;
    }
    // #endregion

    // #region implementations
    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = host.frameView.getLayoutParams();
        // The cast requires the frame view's parent to be a RelativeLayout; other layout params
        // throw ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
        // Setting the params again makes the view lay itself out with the new margin.
        host.frameView.setLayoutParams(lp);
    }
    // #endregion
}
