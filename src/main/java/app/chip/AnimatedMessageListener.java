/*
 * When the activity is ready, fades the message's text into the fragment's toast view with an
 * animation loaded from a framework resource, makes the view visible, and hands a FadeOutRunnable3
 * to that view.
 */
package app.chip;

import android.app.Activity;
import android.view.animation.AnimationUtils;

public final class AnimatedMessageListener implements ActivityCallback {
    public final CardScanToast message;
    public final DocumentVerificationFragment3 label;

    public AnimatedMessageListener(DocumentVerificationFragment3 documentVerificationFragment3, CardScanToast cardScanToast) {
        this.label = documentVerificationFragment3;
        this.message = cardScanToast;
    }

    @Override
    public final void onActivityReady(Activity activity) {
        this.label.toastTextView.startAnimation(AnimationUtils.loadAnimation(activity, 17432576));
        this.label.toastTextView.setText(this.message.messageId);
        this.label.toastTextView.setVisibility(0);
        // The fade-out runnable gets this listener and the activity, and runs on the view's thread
        // 4000 ms later.
        this.label.toastTextView.postDelayed(new FadeOutRunnable3(this, activity), 4000);
    }
}
