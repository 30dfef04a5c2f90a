package app.chip;

import app.error.ReadError;

/**
 * Callback for a read, which ends in either an error or a typed success value.
 */
public interface ResultListener<T> {
    void onError(ReadError error);

    void onSuccess(T t);
}
