/*
 * Asks the server to send the one-time SMS code and updates the code screen from the answer.
 * create binds one screen as both view and context. requestSms wraps its request in presenterStart
 * and presenterStop, then shows the masked number and sets the input state, opens the phone
 * registration, or shows the error. startSmsAuth sends a screen log only.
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
import jp.co.jaldevik.my.pay.contract.view.OtpAuthView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Has the server send the one-time code by SMS to the member's mobile number; a member with no
 * mobile number is sent to register it by phone.
 */
public class SmsCodeRequester {
    private final OtpAuthView view;
    private final Context context;

    private SmsCodeRequester(OtpAuthView view, Context context) {
        this.view = view;
        this.context = context.getApplicationContext();
    }

    /**
     * The intersection bound lets the code screen pass itself once, as both the Context and the
     * OtpAuthView.
     */
    public static <V extends Context & OtpAuthView> SmsCodeRequester create(V view) {
        return new SmsCodeRequester(view, view);
    }

    /**
     * Only sends the screen log with the given context; it starts no request and sends no SMS.
     */
    public void startSmsAuth(Context context, ScreenName screenName) {
        AccountLinkReleaseApi.sendScreenLog(context, screenName);
    }

    /**
     * The resend flag goes into the body as a boolean under "resend"; the server decides what a
     * resend changes.
     */
    public void requestSms(boolean resend) {
        Map<String, Object> body = new HashMap<>();
        body.put("resend", resend);
        // Sent before enqueue, so it always comes before the matching presenterStop.
        view.presenterStart();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeSms(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        // presenterStop runs first on both callbacks, before any screen change.
                        view.presenterStop();
                        SmartCodeResponse answer = response.body();
                        if (!answer.hasError()) {
                            // The masked number from the answer replaces the description set
                            // before the send.
                            view.setDescription(answer.phoneNumber);
                            // The input state is set only after the SMS went out, never before the
                            // answer.
                            view.setInputState(false, false, true);
                        } else if (answer.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.INPUT_PARAMETER_ERROR) {
                            view.openTellRegister();
                        } else {
                            // Every other error goes to the generic handler with retry false.
                            view.showApiResult(answer.error.getErrorCode(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        view.presenterStop();
                        // A failed call shows the network dialog; no retry is started here.
                        view.showNetworkDialog();
                    }
                }));
    }
}
