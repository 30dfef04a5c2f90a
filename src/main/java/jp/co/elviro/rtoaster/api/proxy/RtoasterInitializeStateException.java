/*
 * Checked exception built from a message and an initialization error code.
 */
package jp.co.elviro.rtoaster.api.proxy;

public class RtoasterInitializeStateException extends Exception {
    public RtoasterInitializeStateException(String message, RtoasterInitErrorCode errorCode) {
        super(message);
    }
}
