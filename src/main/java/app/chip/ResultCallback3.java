/*
 * Callback that receives an ObservableAdapter.ObserverWrapper as its result.
 */
package app.chip;

public interface ResultCallback3 {
    void onResult(ObservableAdapter.ObserverWrapper wrapper);
}
