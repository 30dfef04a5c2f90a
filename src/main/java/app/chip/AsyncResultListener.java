/*
 * Callback with a wait for a result that may throw ChipException, and progress reported as a count
 * correct out of total.
 */
package app.chip;

public interface AsyncResultListener {

    void waitForResult() throws ChipException;

    void onProgress(int correct, int total);

}
