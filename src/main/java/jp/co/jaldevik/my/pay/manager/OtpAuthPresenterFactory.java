/*
 * Sends the one-time code the member typed to the server and turns the answer into screen actions.
 * create binds one screen, which serves as both the view and the context. verify wraps its request
 * in presenterStart and presenterStop. A right code opens the PIN settings. Any rejection clears
 * the input and then picks an inline error, the lock dialog or the generic API result.
 */
package jp.co.jaldevik.my.pay.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.pay.contract.view.OtpAuthView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the one-time code with the server: a right code leads on to the PIN setting, a wrong one
 * shows the error, and too many wrong ones lock the SMS authentication.
 */
public class OtpAuthPresenterFactory {
    /**
     * The screen that gets every callback. It is the same object that create received as the
     * context.
     */
    private final OtpAuthView view;
    private final Context context;

    private OtpAuthPresenterFactory(OtpAuthView view, Context context) {
        this.view = view;
        // Only the application context is kept, and it is used to build the API service for the
        // request.
        this.context = context.getApplicationContext();
    }

    /**
     * The intersection bound makes a caller pass one object that is both a Context and an
     * OtpAuthView, so a screen hands in itself.
     */
    public static <V extends Context & OtpAuthView> OtpAuthPresenterFactory create(V view) {
        return new OtpAuthPresenterFactory(view, view);
    }

    /**
     * Sends the code under the key "otp". The code goes out as given; nothing here checks its
     * length or whether it is empty.
     */
    public void verify(String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("otp", code);
        // Called before enqueue, so the start signal always comes before the matching
        // presenterStop in either callback.
        view.presenterStart();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeOtpAuth(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        // presenterStop runs first on every answer path, before any dialog opens.
                        view.presenterStop();
                        SmartCodeResponse answer = response.body();
                        if (!answer.hasError()) {
                            // The return skips clearInput, so the entered code is left in place
                            // while the PIN settings open.
                            view.openPinSettings();
                            return;
                        }
                        // Every rejected answer empties the input first. For example,
                        // INPUT_PARAMETER_ERROR ends with an empty field and the inline error, and
                        // no dialog.
                        view.clearInput(true);
                        // The same code means a missing phone number in SmsCodeRequester, so its
                        // meaning depends on the endpoint that returned it.
                        if (answer.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.INPUT_PARAMETER_ERROR) {
                            view.setErrorVisible(true);
                        } else if (answer.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.NOT_AVAILABLE_ERROR) {
                            view.showLockDialog();
                        } else {
                            // Any other code goes to the screen's generic handler with retry
                            // false.
                            view.showApiResult(answer.error.getErrorCode(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        view.presenterStop();
                        // A network failure also clears the input before the dialog, matching the
                        // server error path.
                        view.clearInput(true);
                        view.showNetworkDialog();
                    }
                }));
    }
}
