/*
 * Runnable that changes only the top margin of the fragment's frame view and keeps the other three
 * margins from its current params.
 */
package app.chip;

import android.widget.RelativeLayout;

public final class TopMarginSetter implements Runnable {
    public final DocumentVerificationFragment owner;
    public final int topMargin;

    public TopMarginSetter(DocumentVerificationFragment owner, int topMargin) {
        this.owner = owner;
        this.topMargin = topMargin;
    }

    @Override
    public final void run() {
        // The cast requires the frame view's params to be RelativeLayout.LayoutParams; otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.frameView.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, this.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // The params are set again because editing the object in place does not request a new
        // layout.
        this.owner.frameView.setLayoutParams(layoutParams);
    }
}
