/*
 * Unchecked exception that carries only a message and is meant for failures while a timeout is
 * being calculated.
 */
package jp.co.jaldevik.my.common;

// タイムアウト算出で異常が発生した場合の例外
public class TimeoutCalculationException extends RuntimeException {

    public TimeoutCalculationException(String message) {
        super(message);
    }
}
