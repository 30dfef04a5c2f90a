/*
 * Shows whether a lock is set for the code payment and opens the PIN setting. A PIN or biometric
 * unlock stored in AppPreferences counts as a lock. With a lock set, the button first goes through
 * the passcode unlock; otherwise it opens the PIN setting directly. The status text is refreshed
 * in onResume, so it reflects changes made on the screens opened from here.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * The lock of the code payment: shows how it is unlocked and sets the PIN anew, behind the
 * passcode unlock when a PIN is set.
 */
public class SmartCodeLockSettingsActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SmartCodeLockSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_lock_settings);
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.smart_code_lock_settings_title);
        findViewById(R.id.header_close_layout).setOnClickListener(v -> {
            finish();
            // Uses the back animation, unlike the close animation of the other code payment
            // screens.
            ActivityStack.getInstance().animateBack(this);
        });
        findViewById(R.id.smart_code_lock_settings_pin_button).setOnClickListener(v -> {
            Intent intent;
            // hasPin is read at click time, so a lock set after the screen opened is taken into
            // account.
            if (hasPin()) {
                // The simple class name is passed as transitionScreen so the passcode unlock knows
                // which screen opened it.
                intent = SmartCodePassCodeLockReleaseActivity.createIntent(this, SmartCodeLockSettingsActivity.class.getSimpleName());
                // Marks the unlock as a step before changing the extra unlock setting.
                intent.putExtra("changeAddAuthOn", true);
            } else {
                // With no lock set, the PIN setting opens directly with false.
                intent = SmartCodePINSettingActivity.createIntent(this, false);
            }
            startActivity(intent);
            ActivityStack.getInstance().animateForward(this);
        });
    }

    @Override
    public void onResume() {
        // Refreshed on every resume rather than only in onCreate, so returning from the PIN
        // setting shows the new state.
        super.onResume();
        ((TextView) findViewById(R.id.smart_code_lock_settings_status)).setText(hasPin()
                ? R.string.smart_code_lock_setting_on : R.string.smart_code_lock_setting_off);
    }

    /**
     * True only for the PASSCODE or BIOMETRY code. DEFAULT, UNNECESSARY or no stored value give
     * false. A null preference does not throw, because equals is called on the constant's value.
     */
    private boolean hasPin() {
        String authType = AppPreferences.getAuthType(this);
        return AuthType.PASSCODE.getValue().equals(authType) || AuthType.BIOMETRY.getValue().equals(authType);
    }
}
