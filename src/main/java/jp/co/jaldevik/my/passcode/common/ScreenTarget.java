/*
 * Matches the exact simple class name of the calling screen to a target.
 */
package jp.co.jaldevik.my.passcode.common;

/**
 * Where the passcode unlock leads, by the simple name of the screen that opened it.
 */
public enum ScreenTarget {
    BASE_ROOT_ACTIVITY("SmartCodeRootActivity"),
    SETTING_ACTIVITY("SmartCodeSettingActivity"),
    LOCK_SETTINGS_ACTIVITY("SmartCodeLockSettingsActivity");

    private final String value;

    ScreenTarget(String value) {
        this.value = value;
    }

    /** The target of a screen name; the code payment screen when none is given. */
    public static ScreenTarget fromValue(String value) {
        for (ScreenTarget target : values()) {
            // equals is called on the constant's value, so a null argument simply fails to match.
            if (target.value.equals(value)) {
                return target;
            }
        }
        // Any name that matches nothing, null included, leads to the code payment root.
        return BASE_ROOT_ACTIVITY;
    }
}
