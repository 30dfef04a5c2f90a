/*
 * Dialog button listener that opens a screen for a result through launchForResultSlideInBottom,
 * and the stored launcher receives that result. The constructor that is used sets kind and fixes
 * the runtime types of subject and activity, which onClick casts back. Kind 0 opens an auth
 * setting screen chosen by the effect's auth type. Kind 1 opens the web page for TelKokunaiInput.
 */
package app.ixmetec.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.velnemex.VelneMexEffect;

import android.app.PendingIntent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.auth.state.WebDestination;

import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity;
import jp.co.jaldevik.my.ui.dorlerix.otpinput.DorleRixOTPInputActivity;

import kotlin.jvm.internal.Intrinsics;

import app.model.AuthMethod3;

import app.navigation.ActivityTransitionsKt;
import app.navigation.SettingScreen;

import app.ui2.BaseActivity;
import app.ui2.NetworkErrorActivity;

public final class AuthTypeLauncherClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds a VelneMexEffect for kind 0 or a NetworkErrorActivity for kind 1; typed Object so one
     * class serves both flows.
     */
    public final Object subject;
    /**
     * Activity whose navigation builds the intent: a DorleRixVelneMexActivity for kind 0, a
     * DorleRixOTPInputActivity for kind 1.
     */
    public final Object activity;
    public final ActivityResultLauncher<IntentSenderRequest> launcher;

    public AuthTypeLauncherClickListener(VelneMexEffect velneMexEffect, DorleRixVelneMexActivity dorleRixVelneMexActivity, ActivityResultLauncher<IntentSenderRequest> launcher) {
        this.kind = 0;
        this.subject = velneMexEffect;
        this.activity = dorleRixVelneMexActivity;
        this.launcher = launcher;
    }

    public AuthTypeLauncherClickListener(NetworkErrorActivity networkErrorActivity, DorleRixOTPInputActivity dorleRixOTPInputActivity, ActivityResultLauncher<IntentSenderRequest> launcher) {
        this.kind = 1;
        this.subject = networkErrorActivity;
        this.activity = dorleRixOTPInputActivity;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                VelneMexEffect velneMexEffect = (VelneMexEffect) this.subject;
                BaseActivity settingActivity = (DorleRixVelneMexActivity) this.activity;
                ActivityResultLauncher<IntentSenderRequest> resultLauncher = this.launcher;
                SettingScreen settingScreen = SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE;
                Intrinsics.checkNotNullParameter(velneMexEffect, "$eff");
                Intrinsics.checkNotNullParameter(resultLauncher, "$launcher");
                // The effect must be a ShowNoAuthTypeConfirmDialog; any other VelneMexEffect
                // throws ClassCastException here.
                AuthMethod3 authMethod3 = ((VelneMexEffect.ShowNoAuthTypeConfirmDialog) velneMexEffect).getAuthType();
                // Only a passcode is checked before the setting opens; every other auth type opens
                // the setting without a check.
                Intent settingIntent = authMethod3 == AuthMethod3.PASSCODE ? settingActivity.getNavigation().authIntent(settingScreen) : settingActivity.getNavigation().authRegistrationIntent(settingScreen);
                // The same activity that built the intent also launches it, with the launcher, 0
                // and FLAG_IMMUTABLE passed along.
                ActivityTransitionsKt.launchForResultSlideInBottom(settingActivity, settingIntent, resultLauncher, 0, PendingIntent.FLAG_IMMUTABLE);
                break;
            }
            default: {
                NetworkErrorActivity networkErrorActivity = (NetworkErrorActivity) this.subject;
                BaseActivity otpInputActivity = (DorleRixOTPInputActivity) this.activity;
                ActivityResultLauncher<IntentSenderRequest> resultLauncher = this.launcher;
                // Checked before the null test below, so a null launcher throws even when there is
                // no activity to launch from.
                Intrinsics.checkNotNullParameter(resultLauncher, "$launcher");
                // With a null subject the click does nothing; otherwise the intent built by the
                // OTP activity's navigation is launched from the network error activity, not from
                // the OTP activity.
                if (networkErrorActivity != null) {
                    ActivityTransitionsKt.launchForResultSlideInBottom(networkErrorActivity, otpInputActivity.getNavigation().webIntent(WebDestination.TelKokunaiInput.INSTANCE), resultLauncher, 0, PendingIntent.FLAG_IMMUTABLE);
                    break;
                }
                break;
            }
        }
    }
}
