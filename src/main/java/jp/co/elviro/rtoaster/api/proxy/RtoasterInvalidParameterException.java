/*
 * Checked exception built from a message and a parameter error code.
 */
package jp.co.elviro.rtoaster.api.proxy;

public class RtoasterInvalidParameterException extends Exception {
    public RtoasterInvalidParameterException(String message, RtoasterErrorCode errorCode) {
        super(message);
    }
}
