/*
 * Runnable whose mode picks both the target and the action. Mode 0 sets a TextView's visibility to
 * value as given, mode 1 maps value onto a TakePictureButtonView's visibility, and mode 2 passes
 * value to the target's j method.
 */
package app.chip;

import android.widget.TextView;

import asia.liquidinc.ekyc.applicant.common.ui.TakePictureButtonView;

public final class ViewVisibilityRunnable implements Runnable {
    public int value;
    public Object target;
    public final int mode;

    public ViewVisibilityRunnable(com.google.android.gms.common.api.internal.h_2 handler, int value) {
        this.mode = 2;
        this.target = handler;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode != 0) {
            int visibility = 0;
            if (mode == 1) {
                int state = this.value;
                // A state of 0 does nothing; 1 gives visibility 0 (View.VISIBLE), 2 gives 8
                // (View.GONE), and any other value raises a NullPointerException.
                if (state != 0) {
                    TakePictureButtonView takePictureButtonView = (TakePictureButtonView) this.target;
                    if (state == 1) {
                        visibility = 0;
                    } else if (state == 2) {
                        visibility = 8;
                    } else {
                        throw null;
                    }
                    takePictureButtonView.setVisibility(visibility);
                }
            } else {
                ((com.google.android.gms.common.api.internal.h_2) this.target).j(this.value);
            }
        } else {
            ((TextView) this.target).setVisibility(this.value);
        }
    }

    /**
     * Sets only the mode; target and value must be assigned before run, which casts target to the
     * type that belongs to that mode.
     */
    public ViewVisibilityRunnable(int mode) {
        this.mode = mode;
    }
}
