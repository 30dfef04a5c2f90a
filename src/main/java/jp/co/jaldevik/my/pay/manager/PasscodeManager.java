/*
 * Sends the chosen unlock setting (authType, plus the passcode when there is one) to the server
 * and reports the result to the PIN setting screen. create binds one screen as both view and
 * context. authenticate wraps its request in presenterStart and presenterStop. After a successful
 * answer, the registerPin and useBiometric flags pick which callback receives the server's token.
 * logScreen only forwards a screen log and does not touch the stored fields.
 */
package jp.co.jaldevik.my.pay.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.pay.contract.view.PinSettingConfirmView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sets how the code payment is unlocked (the PIN, the biometric unlock, or none) with the server
 * and tells the PIN setting screen.
 */
public class PasscodeManager {
    private final PinSettingConfirmView view;
    private final Context context;

    private PasscodeManager(PinSettingConfirmView view, Context context) {
        this.view = view;
        this.context = context.getApplicationContext();
    }

    /**
     * The intersection bound lets a screen pass itself once, as both the Context and the
     * PinSettingConfirmView.
     */
    public static <V extends Context & PinSettingConfirmView> PasscodeManager create(V view) {
        return new PasscodeManager(view, view);
    }

    /**
     * Uses the context passed in, not the stored application context.
     */
    public void logScreen(Context context, ScreenName screenName) {
        AccountLinkReleaseApi.sendScreenLog(context, screenName);
    }

    /**
     * Sends the unlock setting. registerPin is false when the extra unlock is turned off (no PIN);
     * useBiometric when the biometric unlock is added to the PIN already set.
     */
    public void authenticate(String authType, String passcode, String biometricToken, boolean useBiometric,
                             boolean registerPin) {
        // The body is built on every call, so nothing carries over from an earlier call.
        Map<String, Object> body = new HashMap<>();
        body.put("authType", authType);
        // A null passcode leaves the key out entirely rather than sending it with a null value.
        if (passcode != null) {
            body.put("passcode", passcode);
        }
        view.presenterStart();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeAuthSetting(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        // presenterStop comes first on every answer, before the result callback.
                        view.presenterStop();
                        SmartCodeResponse answer = response.body();
                        if (answer.hasError()) {
                            view.showApiResult(answer.error.getErrorCode(), false);
                        } else if (!registerPin) {
                            view.onPinSaved(null, null, false);
                        } else if (useBiometric) {
                            // The server's token goes in the second slot of onPinSaved and the
                            // first slot stays null.
                            view.onPinSaved(null, answer.token, true);
                        } else {
                            // Gets the passcode captured from the call's argument. For example,
                            // authenticate(t, "1234", x, false, true) answered without error gives
                            // onPasscodeEntered("1234", token).
                            view.onPasscodeEntered(passcode, answer.token);
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        view.presenterStop();
                        // A network failure is reported as OTHERS with retry true, while server
                        // errors go out with retry false.
                        view.showApiResult(ApiErrorInfo.ApiErrorCode.OTHERS, true);
                    }
                }));
    }
}
