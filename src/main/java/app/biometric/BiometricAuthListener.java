package app.biometric;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class BiometricAuthListener implements OnContextAvailableListener {

    public final BiometricAuthActivityBase activity;

    public BiometricAuthListener(BiometricAuthActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Called once the activity has a context. injectIfNeeded ignores repeat calls.
        activity.injectIfNeeded();
    }
}
