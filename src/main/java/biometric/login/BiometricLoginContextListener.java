package biometric.login;

import android.content.Context;

public class BiometricLoginContextListener implements b.b_2 {
    public final BaseBiometricLoginActivity activity;

    public BiometricLoginContextListener(BaseBiometricLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the context is available. Only the first call reaches inject.
     */
    @Override
    public void a(Context context) {
        this.activity.injectOnce();
    }
}
