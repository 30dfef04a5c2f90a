package auth.otp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class LoginBrateRelListener implements OnContextAvailableListener {

    public final LoginBrateRelActivityBase activity;

    public LoginBrateRelListener(LoginBrateRelActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Called once the activity has a context. injectIfNeeded ignores repeat calls.
        activity.injectIfNeeded();
    }
}
