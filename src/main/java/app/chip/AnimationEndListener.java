/*
 * Clears the hidden flag on a holder's frame view once an animation finishes, so the overlay shows
 * again after the animation; a null holder is ignored.
 */
package app.chip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final FaceFrameHolder host;

    public AnimationEndListener(FaceFrameHolder data) {
        super();
        this.host = data;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FaceFrameHolder host = this.host;
        if (host != null) host.frameView.overlayHidden = false;
    }
}
