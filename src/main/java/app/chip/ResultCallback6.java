/*
 * Callback whose single method receives an ObservableFrom.GenericObserverWrapper.
 */
package app.chip;

public interface ResultCallback6<T> {
    void onResult2(ObservableFrom.GenericObserverWrapper genericObserverWrapper);
}
