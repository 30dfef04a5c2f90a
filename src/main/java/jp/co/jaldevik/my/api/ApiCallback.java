/*
 * Sits between Retrofit and the screen's callback. ApiManager is told the call has finished before
 * anything else runs, so the call is freed even if the screen's callback throws. Failures of
 * cancelled calls are dropped.
 */
package jp.co.jaldevik.my.api;

import jp.co.jaldevik.my.common.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands the answer to the screen's ApiCallback2. An HTTP error status
 * without a body is a failure; the request is counted as done either way.
 */
public class ApiCallback<T> implements Callback<T> {
    private final ApiCallback2<T> callback;

    public ApiCallback(ApiCallback2<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ApiManager.getInstance().finishRequest(call);
        // Any response with a null body fails, including one with a success status. Retrofit
        // leaves the body null on error statuses, so a 500 reaches the screen as IOException("HTTP
        // 500").
        if (response.body() == null) {
            Logger.log("ApiCallback", call.request().url() + " -> HTTP " + response.code());
            callback.onFailure(call, new java.io.IOException("HTTP " + response.code()));
            return;
        }
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ApiManager.getInstance().finishRequest(call);
        // A cancelled call also arrives in onFailure. Returning here means the screen hears
        // nothing after ApiClient.cancelRequests.
        if (call.isCanceled()) {
            return;
        }
        Logger.log("ApiCallback", call.request().url() + " failed: " + t);
        callback.onFailure(call, t);
    }
}
