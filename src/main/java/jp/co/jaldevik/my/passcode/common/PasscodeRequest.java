/*
 * Wraps the screen target of one unlock and derives its analytics screen name from it.
 */
package jp.co.jaldevik.my.passcode.common;

/**
 * One passcode unlock: the screen it leads to.
 */
public class PasscodeRequest {
    public final ScreenTarget target;

    private PasscodeRequest(ScreenTarget target) {
        this.target = target;
    }

    public static PasscodeRequest from(String transitionScreen) {
        // An unknown or null screen name falls back to BASE_ROOT_ACTIVITY through
        // ScreenTarget.fromValue.
        return new PasscodeRequest(ScreenTarget.fromValue(transitionScreen));
    }

    /** The analytics name of the unlock screen, by where it leads. */
    public String getScreenName() {
        // Locale.ROOT keeps the lower-casing the same in every locale. SETTING_ACTIVITY gives the
        // fixed prefix followed by setting_activity.
        return "myjcb_pay_lock_release_" + target.name().toLowerCase(java.util.Locale.ROOT);
    }
}
