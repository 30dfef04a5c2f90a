package app.biometric;

import android.content.Context;

import contextaware.OnContextAvailableListener;

public class BiometricAuthListener implements OnContextAvailableListener {

    public final BiometricAuthActivityBase activity;

    public BiometricAuthListener(BiometricAuthActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Called once the activity has a context. inject ignores repeat calls.
        activity.inject();
    }
}
