/*
 * Callback that receives either a ChipResult error or a success value of type T.
 */
package app.chip;

public interface ResultListener<T> {
    void onError(ChipResult error);

    void onSuccess(T t);
}
