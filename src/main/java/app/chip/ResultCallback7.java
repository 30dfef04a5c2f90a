/*
 * Callback that reports either a typed success value or a Throwable.
 */
package app.chip;

public interface ResultCallback7<T> {

     void onSuccess(T t);

     void onError(Throwable throwable);
}
