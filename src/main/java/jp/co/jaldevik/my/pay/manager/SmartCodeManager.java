/*
 * Asks the server to stop the member's use of the code payment and reports the outcome to the
 * setting screen. create binds one screen as both callback and context. suspendUse sends the
 * optional unlock token. It signals the start with onRefreshRequested, then hands over exactly one
 * outcome: release, the error code, or a network error.
 */
package jp.co.jaldevik.my.pay.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.pay.contract.view.SettingCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Stops the member's use of the code payment with the server, unlocked by the token of the
 * passcode or biometric unlock when one is set.
 */
public class SmartCodeManager {
    private final SettingCallback view;
    private final Context context;

    private SmartCodeManager(SettingCallback view, Context context) {
        this.view = view;
        this.context = context.getApplicationContext();
    }

    /**
     * The intersection bound lets a setting screen pass itself once, as both the Context and the
     * SettingCallback.
     */
    public static <V extends Context & SettingCallback> SmartCodeManager create(V view) {
        return new SmartCodeManager(view, view);
    }

    public void suspendUse(String token) {
        Map<String, Object> body = new HashMap<>();
        // A null token, meaning no unlock is set, sends an empty body rather than a "token" key
        // with a null value.
        if (token != null) {
            body.put("token", token);
        }
        // Called before enqueue, so it always comes before the outcome callback.
        view.onRefreshRequested();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeSuspend(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        // No stop signal is sent on either path; the outcome callback is the only
                        // follow-up to onRefreshRequested.
                        SmartCodeResponse answer = response.body();
                        if (answer.hasError()) {
                            // Server errors are forwarded with flag false and the code unchanged.
                            view.onAuthResult(answer.error.getErrorCode(), false);
                        } else {
                            view.onReleaseRequested();
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        // A failed call (no usable answer) ends here instead of in onAuthResult.
                        view.onNetworkError();
                    }
                }));
    }
}
