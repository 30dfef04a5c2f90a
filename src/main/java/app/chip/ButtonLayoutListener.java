/*
 * On each global layout pass of the fragment, reads the take-picture button height and its bottom
 * margin from dimension resources, adds them, and posts the total as an int to the presenter's
 * scheduler inside a FieldSetAction of kind 2. The fragment's binding must already be set when the
 * callback fires, or requireNonNull throws.
 */
package app.chip;

import android.view.ViewTreeObserver;

import java.util.Objects;

import jp.co.jaldevik.my.R;

public final class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment3 host;
    public ButtonLayoutListener(DocumentVerificationFragment3 host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        DocumentVerificationFragment3 fragment = this.host;
        float buttonHeight = fragment.getResources().getDimension(R.dimen.document_take_picture_button_height);
        float bottomMargin = fragment.getResources().getDimension(R.dimen.document_take_picture_button_bottom_margin);
        Objects.requireNonNull(fragment.binding);
        CardCaptureController presenter = fragment.presenter;
        BaseScheduler scheduler = (BaseScheduler)presenter.scheduler;
        // The float sum is truncated, not rounded: a 56.0 px height plus a 16.5 px margin gives
        // 72.5, passed on as 72.
        FieldSetAction action = new FieldSetAction(presenter, (int)(buttonHeight + bottomMargin), 2);
        ((ThreadScheduler)scheduler).post(action);
    }
}
