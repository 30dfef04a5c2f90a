/*
 * Sends a passcode unlock request for the code payment and routes the server's answer to a
 * PasscodeLockView. getInstance takes one object that is both a Context and the view, and keeps
 * the view and the application context. verify builds the request body, tells the view the request
 * started, and enqueues the call on the ApiManager singleton. On a response it picks exactly one
 * view callback by error code, and a failed call goes to onNetworkError instead.
 */
package jp.co.jaldevik.my.passcode.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.passcode.common.PasscodeRequest;
import jp.co.jaldevik.my.passcode.ui.view.PasscodeLockView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the passcode of the code payment with the server: a right one gives the ticket of the
 * unlock, too many wrong ones lock the use for the time the server gives.
 */
public class PasscodeManager2 {
    private final PasscodeLockView view;
    private final Context context;

    private PasscodeManager2(PasscodeLockView view, Context context) {
        this.view = view;
        // The application context is kept for the API service and AppPreferences.
        this.context = context.getApplicationContext();
    }

    /**
     * The bound V extends Context & PasscodeLockView lets one object serve as both arguments, so
     * an activity that implements the view can pass itself.
     */
    public static <V extends Context & PasscodeLockView> PasscodeManager2 getInstance(V view) {
        return new PasscodeManager2(view, view);
    }

    public void verify(PasscodeRequest request, String authType, String passcode, String biometricToken) {
        Map<String, Object> body = new HashMap<>();
        body.put("authType", authType);
        body.put("passcode", passcode);
        // target is sent as the enum constant's name, for example SETTING_ACTIVITY, not the screen
        // class name it was built from.
        body.put("target", request.target.name());
        // Called before enqueueing, so the view learns of the request before any callback arrives.
        view.onPresenterStart();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeLockRelease(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        SmartCodeResponse answer = response.body();
                        // An answer without an error counts as NORMAL.
                        ApiErrorInfo.ApiErrorCode code = answer.hasError() ? answer.error.getErrorCode() : ApiErrorInfo.ApiErrorCode.NORMAL;
                        if (code == ApiErrorInfo.ApiErrorCode.NORMAL) {
                            // NORMAL passes the token from the answer to the view.
                            view.onPasscodeVerified(answer.token);
                        } else if (code == ApiErrorInfo.ApiErrorCode.INPUT_PARAMETER_ERROR) {
                            // INPUT_PARAMETER_ERROR only asks the view to show its error message,
                            // and nothing is stored.
                            view.showErrorMessage(true);
                        } else if (code == ApiErrorInfo.ApiErrorCode.NOT_AVAILABLE_ERROR) {
                            // NOT_AVAILABLE_ERROR first saves the lock setting, use limit and
                            // remaining lock time from the answer, and only then calls
                            // onPasscodeFailed.
                            AppPreferences.setLock(context, answer.lockSetting, answer.usingLimit, answer.lockRemainingTime);
                            view.onPasscodeFailed();
                        } else if (code == ApiErrorInfo.ApiErrorCode.NONE_LOGIN_SESSION) {
                            view.onSessionExpired();
                        } else {
                            // Any other code goes to onApiResult with false.
                            view.onApiResult(code, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        // Failures of the call itself, where no answer came back, go to
                        // onNetworkError.
                        view.onNetworkError();
                    }
                }));
    }
}
