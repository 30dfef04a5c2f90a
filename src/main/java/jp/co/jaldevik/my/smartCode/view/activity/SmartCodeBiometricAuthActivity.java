/*
 * Runs a fingerprint check to unlock the code payment. On success it returns the token kept in
 * CredentialStore with RESULT_OK. On an authentication error it opens the passcode unlock activity
 * and forwards that screen's result unchanged as its own. The cancel button stops the sensor and
 * finishes without setting a result, so the caller gets Android's default RESULT_CANCELED.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.CredentialStore;
import jp.co.jaldevik.my.common.FingerprintAuthenticator;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * The biometric unlock of the code payment: a recognised finger gives back the token kept at its
 * setting; when the device cannot tell, the passcode unlock takes over.
 */
@SuppressWarnings("deprecation")
public class SmartCodeBiometricAuthActivity extends BaseActivity {
    /**
     * Assigned in onCreate after the cancel listener is set up; that listener only runs on a later
     * click, so the field is set by then.
     */
    private FingerprintAuthenticator authenticator;

    /**
     * transitionScreen is not used by this screen except to pass it on to the passcode unlock when
     * it takes over.
     */
    public static Intent createIntent(Context context, String transitionScreen) {
        Intent intent = new Intent(context, SmartCodeBiometricAuthActivity.class);
        intent.putExtra("transitionScreen", transitionScreen);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_biometric_auth);
        findViewById(R.id.smart_code_biometric_auth_cancel).setOnClickListener(v -> {
            // Stopping the authenticator before finish keeps the sensor from listening after the
            // screen is gone.
            authenticator.stopAuthentication();
            finish();
            ActivityStack.getInstance().animateClose(this);
        });
        authenticator = new FingerprintAuthenticator(this);
        authenticator.setListener(new FingerprintAuthenticator.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Intent data = new Intent();
                // The token is read from CredentialStore only at success time, so the caller
                // always gets the value stored at that moment.
                data.putExtra("token", CredentialStore.load(SmartCodeBiometricAuthActivity.this));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Opens the passcode unlock for a result; this screen stays open until that result
                // comes back.
                Intent intent = SmartCodePassCodeLockReleaseActivity.createIntent(SmartCodeBiometricAuthActivity.this,
                        getIntent().getStringExtra("transitionScreen"));
                // Tells the passcode unlock that it was opened from this biometric screen.
                intent.putExtra("fromBiometricActivity", true);
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onFingerprintCancel() {
            }
        });
        // Called last, after the listener is in place, so no callback can arrive without a
        // listener to receive it.
        authenticator.startAuthentication();
    }

    /** The passcode unlock's answer is this screen's answer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so a result from any activity this screen started is passed
        // on.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are passed through unchanged. For example, RESULT_OK with a "token"
        // extra from the passcode unlock reaches the caller exactly as sent.
        setResult(resultCode, data);
        finish();
    }
}
