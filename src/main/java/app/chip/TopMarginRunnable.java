/*
 * Sets the host's frame view top margin to a fixed value while keeping its other margins, then
 * reapplies the layout params.
 */
package app.chip;

import android.widget.RelativeLayout;

public final class TopMarginRunnable implements Runnable {

    public final int topMargin;
    public final DocumentVerificationFragment3 host;
    public TopMarginRunnable(DocumentVerificationFragment3 host, int margin) {

        this.host = host;

        this.topMargin = margin;

    }


    @Override
    public final void run() {

        // The params must be RelativeLayout.LayoutParams, which requires a RelativeLayout parent.
        // Any other type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.host.frameView.getLayoutParams();

        params.setMargins(
                params.leftMargin,
                topMargin,
                params.rightMargin,
                params.bottomMargin
        );

        // Setting the params again requests a new layout. Editing the params object alone would
        // not redraw the view.
        this.host.frameView.setLayoutParams(params);

    }
}
