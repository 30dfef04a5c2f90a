/*
 * Holds the single string code for the unlocked state; with no constant for a locked value,
 * callers compare a reported value with NOT_LOCK.getValue().
 */
package jp.co.jaldevik.my.pay.type;

/**
 * The use lock of the code payment as the server reports it; any other value is a lock.
 */
public enum LockSetting {
    NOT_LOCK("0");

    private final String value;

    LockSetting(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
