/*
 * On each global layout pass, reads the owning fragment's presenter and its container view's left,
 * top, width and height.
 */
package app.chip;

import android.view.ViewTreeObserver;

import java.util.Objects;

public final class BoundsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FaceVerificationFragment owner;

    public BoundsLayoutListener(FaceVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        FaceVerificationFragment fragment = this.owner;
        FaceVerifyPresenter presenter = fragment.presenter;
        fragment.containerView.getLeft();
        this.owner.containerView.getTop();
        this.owner.containerView.getWidth();
        this.owner.containerView.getHeight();
        // The check runs after the four bound reads, so a null presenter throws
        // NullPointerException only then.
        Objects.requireNonNull(presenter);
    }
}
