/*
 * On each global layout pass, reads the preview size and throws NullPointerException if the owning
 * fragment has no presenter yet. previewView must be non-null by then.
 */
package app.chip;

import android.view.ViewTreeObserver;

import java.util.Objects;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FaceVerificationFragment owner;

    public LayoutSizeListener(FaceVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        FaceVerificationFragment fragment = owner;
        FaceVerifyPresenter fvPresenter = fragment.presenter;
        fragment.previewView.getWidth();
        owner.previewView.getHeight();
        Objects.requireNonNull(fvPresenter);
    }
}
