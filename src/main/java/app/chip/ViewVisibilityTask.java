/*
 * Runnable that acts on a fragment's views according to kind. Kind 0 notifies the completion
 * listener, and kind 1 shows the frame and the diagonal overlay. Any other kind hides the frame
 * while keeping its space, removes the overlay from layout and shows the diagonal overlay.
 */
package app.chip;

public final class ViewVisibilityTask implements Runnable {
    public final DocumentVerificationFragment2 owner;
    public final int kind;
    public ViewVisibilityTask(DocumentVerificationFragment2 owner, int kind) {
    this.kind = kind;
        // Every branch stores the owner the same way, so kind affects only run().
        switch (this.kind) {
            case 0:
            case 1:
                this.owner = owner;
                return;
            case 2:
                this.owner = owner;
                return;
            default:
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.completionListener.onCompleted();
                return;
            case 1:
                // 0 is View.VISIBLE.
                this.owner.frameView.setVisibility(0);
                this.owner.diagonalOverlayView.setVisibility(0);
                return;
            default:
                // 4 is View.INVISIBLE and 8 is View.GONE, so the frame still takes up space while
                // the overlay does not.
                this.owner.frameView.setVisibility(4);
                this.owner.overlayView.setVisibility(8);
                this.owner.diagonalOverlayView.setVisibility(0);
        }
    }
}
