/*
 * Maps each unlock kind to the string code that the server and the stored settings use; getValue
 * gives the code to send or compare, for example PASSCODE gives "1".
 */
package jp.co.jaldevik.my.pay.type;

/**
 * How the code payment is unlocked, as the server and the device settings keep it.
 */
public enum AuthType {
    DEFAULT("0"),
    PASSCODE("1"),
    BIOMETRY("2"),
    UNNECESSARY("3");

    private final String value;

    AuthType(String value) {
        this.value = value;
    }

    /**
     * Callers compare stored strings against this value, for example
     * SmartCodeLockSettingsActivity.hasPin.
     */
    public String getValue() {
        return value;
    }
}
