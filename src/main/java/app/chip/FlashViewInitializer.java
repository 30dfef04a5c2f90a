/*
 * Applies a flash colour mode to the face-verification screen's FlashView and reports it to the
 * presenter. run first drops any previous listeners. It then registers a global-layout listener
 * and a draw listener; both write the mode's state code into the VerifyState and, for mode 4, post
 * a follow-up action. Last, it sets the view's visibility and background colour. Because both
 * listeners fire on every layout or draw pass, the state write repeats until the listeners are
 * removed.
 */
package app.chip;

import android.view.View;
import android.view.ViewTreeObserver;

import asia.liquidinc.ekyc.applicant.face.ui.FlashView;

import java.util.Objects;

public final class FlashViewInitializer implements Runnable {
    public final FlashColorMode step;
    public final int backgroundColor;
    public final FaceVerificationFragment host;

    public FlashViewInitializer(FaceVerificationFragment host, FlashColorMode step, int backgroundColor) {
        this.host = host;
        this.step = step;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void run() {
        // Clearing first keeps listeners from piling up when run is called again for a new mode.
        this.host.flashView.removeListeners();
        FaceVerificationFragment fragment = this.host;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                FlashViewInitializer initializer = FlashViewInitializer.this;
                FaceVerifyPresenter presenter = initializer.host.presenter;
                int mode = initializer.step.modeId;
                StepController holder = presenter.components.controller;
                // Maps the flash mode to the state code stored in the verify state.
                int state = 3;
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 2) {
                            state = mode != 3 ? mode != 4 ? 0 : 5 : 4;
                        }
                    } else {
                        state = 2;
                    }
                } else {
                    state = 1;
                }
                ((VerifyState) holder.state).flashMode = state;
                // Mode id 4 also posts an ActionRunnable with action 1 to the fragment with no
                // delay.
                if (mode == 4) {
                    FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                    Objects.requireNonNull(view);
                    FragmentUtils.postDelayed2(view, new ActionRunnable(view, 1), 0);
                }
            }
        };
        Objects.requireNonNull(fragment);
        FlashView flashView = fragment.flashView;
        // The listener is kept on the view as well as registered with the view's tree observer.
        flashView.globalLayoutListener = layoutListener;
        flashView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        FaceVerificationFragment fragment1 = this.host;
        ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public final void onDraw() {
                FlashViewInitializer initializer = FlashViewInitializer.this;
                FaceVerifyPresenter presenter = initializer.host.presenter;
                int mode = initializer.step.modeId;
                StepController holder = presenter.components.controller;
                // Same mapping as the layout listener, so either callback leaves the same
                // flashMode.
                int state = 3;
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 2) {
                            state = mode != 3 ? mode != 4 ? 0 : 5 : 4;
                        }
                    } else {
                        state = 2;
                    }
                } else {
                    state = 1;
                }
                ((VerifyState) holder.state).flashMode = state;
                if (mode == 4) {
                    FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                    Objects.requireNonNull(view);
                    FragmentUtils.postDelayed2(view, new ActionRunnable(view, 1), 0);
                }
            }
        };
        Objects.requireNonNull(fragment1);
        FlashView flashView1 = fragment1.flashView;
        flashView1.drawListener = drawListener;
        flashView1.getViewTreeObserver().addOnDrawListener(drawListener);
        View view = this.host.flashView;
        FlashColorMode step = this.step;
        int color = this.backgroundColor;
        Objects.requireNonNull(view);
        // Visibility follows the enum ordinal, not modeId. Ordinals 0 to 3 show the view, ordinal
        // 4 hides it, and any other ordinal leaves it unchanged.
        int ordinal = step.ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
            if (ordinal == 4) {
                view.setVisibility(8);
            }
        } else {
            view.setVisibility(0);
        }
        // The colour is set in every case, even when the view is hidden.
        view.setBackgroundColor(color);
    }
}
