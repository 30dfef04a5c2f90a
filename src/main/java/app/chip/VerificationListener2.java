/*
 * Listener with two argument-free hooks, onStart and onFinish.
 */
package app.chip;

public interface VerificationListener2 {
    void onStart();
    void onFinish();
}
