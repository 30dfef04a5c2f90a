package app.chip;

/**
 * Switches the document screen between the card frame (kind 1: frame and diagonal overlay shown)
 * and the diagonal shot (other kinds: frame hidden, rounded overlay removed, diagonal overlay
 * shown).
 */
public final class ViewVisibilityTask implements Runnable {
    public final DocumentVerificationFragment2 owner;
    public final int kind;

    public ViewVisibilityTask(DocumentVerificationFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.owner.frameView.setVisibility(0);
            this.owner.diagonalOverlayView.setVisibility(0);
            return;
        }
        // Visibility 4 is INVISIBLE, which keeps the layout space, and 8 is GONE, which frees it.
        this.owner.frameView.setVisibility(4);
        this.owner.overlayView.setVisibility(8);
        this.owner.diagonalOverlayView.setVisibility(0);
    }
}
