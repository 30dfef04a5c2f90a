/*
 * Forwards the activity's context-available callback to injectIfNeeded on the activity it holds,
 * so injection runs once a context exists.
 */
package biometric.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class BiometricLoginContextListener implements OnContextAvailableListener {
    public final BaseBiometricLoginActivity activity;

    public BiometricLoginContextListener(BaseBiometricLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
