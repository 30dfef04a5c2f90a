/*
 * Shows a CardScanToast message on a DocumentVerificationFragment's toast view once an Activity is
 * ready. The text fades in, and fading it out is left to FadeOutRunnable2.
 */
package app.chip;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class FadeInMessageShower implements ActivityCallback {

    public final DocumentVerificationFragment view;
    public final CardScanToast message;

    public FadeInMessageShower(DocumentVerificationFragment mview,
            CardScanToast mmessage) {
        view = mview;
        message = mmessage;
    }

    @Override
    public void onActivityReady(Activity activity) {
        view.toastTextView.startAnimation(AnimationUtils.loadAnimation(activity,
                android.R.anim.fade_in));
        view.toastTextView.setText(message.messageId);
        view.toastTextView.setVisibility(View.VISIBLE);
        // The fade-out is scheduled on the view itself, 4000 ms (four seconds) after the text
        // appears.
        view.toastTextView.postDelayed(new FadeOutRunnable2(this, activity), 4000);
    }
}
