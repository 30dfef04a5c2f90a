/*
 * Shows a CardScanToast message on a DocumentVerificationFragment2's toast view once an Activity
 * is ready. The text fades in, and fading it out is left to FadeOutRunnable.
 */
package app.chip;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class FadeInNoticeShower implements ActivityCallback {

    public final DocumentVerificationFragment2 view;
    public final CardScanToast notice;

    public FadeInNoticeShower(DocumentVerificationFragment2 mview,
            CardScanToast mnotice) {
        view = mview;
        notice = mnotice;
    }

    @Override
    public void onActivityReady(Activity activity) {
        view.toastTextView.startAnimation(AnimationUtils.loadAnimation(activity,
                android.R.anim.fade_in));
        view.toastTextView.setText(notice.messageId);
        view.toastTextView.setVisibility(View.VISIBLE);
        // The fade-out is scheduled on the view itself, 4000 ms (four seconds) after the text
        // appears.
        view.toastTextView.postDelayed(new FadeOutRunnable(this, activity), 4000);
    }
}
