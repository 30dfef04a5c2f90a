/*
 * By default onResponse forwards to onSuccess, which does nothing, so overriding either one works.
 */
package jp.co.jaldevik.my.api;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the answer of an API request. A screen implements onSuccess or onResponse (the same
 * event) and onFailure.
 */
public interface ApiCallback2<T> {
    default void onSuccess(Call<T> call, Response<T> response) {
    }

    /**
     * A subclass that overrides onResponse without calling super skips onSuccess.
     */
    default void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    void onFailure(Call<T> call, Throwable t);
}
