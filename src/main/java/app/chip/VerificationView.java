/*
 * When the activity is ready, fills the hand toast with the hint's icon and text and shows it.
 * After SHOW_MILLIS it hides the toast and posts a FlowResetAction with 0 to the presenter's
 * state.
 */
package app.chip;

import android.app.Activity;
import android.view.View;

import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHandToastView;

/**
 * Shows how to hold the card for the diagonal shot for {@link #SHOW_MILLIS}; when the toast goes
 * away the capture is told so it can go on.
 */
public final class VerificationView implements ActivityCallback {
    public static final long SHOW_MILLIS = 3000L;

    public final DocumentVerificationFragment2 fragment3;
    public final DocumentHint type;

    public VerificationView(DocumentVerificationFragment2 fragment3, DocumentHint type) {
        this.fragment3 = fragment3;
        this.type = type;
    }

    @Override
    public void onActivityReady(Activity activity) {
        final DocumentHandToastView handToastView = fragment3.handToastView;
        handToastView.handImageView.setImageResource(type.iconRes);
        handToastView.toastTextView.setText(type.textRes);
        handToastView.setVisibility(View.VISIBLE);
        // The delayed task runs on the toast view's thread. Hiding comes before the reset post, so
        // the toast is gone when the presenter continues.
        handToastView.postDelayed(new Runnable() {
            @Override
            public void run() {
                handToastView.setVisibility(View.GONE);
                CardCapturePresenter presenter = fragment3.presenter;
                // The presenter is read from the fragment when the delay ends, not when the toast
                // was shown.
                presenter.state.post(new FlowResetAction(presenter, 0));
            }
        }, SHOW_MILLIS);
    }
}
