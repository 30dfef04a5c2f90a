/*
 * Requests a payment code from the server and maps the answer onto the screen. requestCode sends
 * the optional unlock token and brackets the call with the view's state monitor. It then picks one
 * outcome in a fixed order: error codes first, then maintenance, then the lock setting, and only
 * then the codes with their countdown. setToken must be called before requestCode for the token to
 * be sent.
 */
package jp.co.jaldevik.my.core.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.SmartCodeResponse;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.core.contract.authed.SmartCodeAuthedPresenter;
import jp.co.jaldevik.my.core.contract.authed.SmartCodeAuthedView;
import jp.co.jaldevik.my.pay.type.LockSetting;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the payment code with the token of the unlock and shows the code, the lock,
 * the maintenance or the error it answers.
 */
public class SmartCodeAuthedPresenterImpl implements SmartCodeAuthedPresenter {
    private final SmartCodeAuthedView view;
    /**
     * Taken from the application at construction, and used for the API service and the stored lock
     * values.
     */
    private final Context context = MyApplication.getAppContext();
    private String token;

    private SmartCodeAuthedPresenterImpl(SmartCodeAuthedView view) {
        this.view = view;
    }

    public static SmartCodeAuthedPresenter create(SmartCodeAuthedView view) {
        return new SmartCodeAuthedPresenterImpl(view);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void requestCode() {
        Map<String, Object> body = new HashMap<>();
        // A null token sends an empty body, with no token field.
        if (token != null) {
            body.put("token", token);
        }
        // The monitor starts before the call is enqueued, and both callbacks stop it before
        // anything else.
        view.startStateMonitor();
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).smartCodeIssue(body),
                new ApiCallback<>(new ApiCallback2<SmartCodeResponse>() {
                    @Override
                    public void onResponse(Call<SmartCodeResponse> call, Response<SmartCodeResponse> response) {
                        view.stopStateMonitor();
                        SmartCodeResponse answer = response.body();
                        // A body without an error counts as NORMAL. RE_LOGIN asks for the unlock
                        // again, NOT_AVAILABLE_ERROR shows the service error, and any other code
                        // shows the generic API error without removing the link.
                        ApiErrorInfo.ApiErrorCode code = answer.hasError() ? answer.error.getErrorCode() : ApiErrorInfo.ApiErrorCode.NORMAL;
                        if (code == ApiErrorInfo.ApiErrorCode.RE_LOGIN) {
                            view.showAuthErrorDialog();
                        } else if (code == ApiErrorInfo.ApiErrorCode.NOT_AVAILABLE_ERROR) {
                            view.showServiceErrorDialog();
                        } else if (code != ApiErrorInfo.ApiErrorCode.NORMAL) {
                            view.showApiError(code, false);
                        } else if (answer.maintenance) {
                            view.showMaintenanceNotice();
                        } else if (!LockSetting.NOT_LOCK.getValue().equals(answer.lockSetting)) {
                            AppPreferences.setLock(context, answer.lockSetting, answer.usingLimit, answer.lockRemainingTime);
                            view.showLocked();
                        } else {
                            // The codes are rendered before the ready state, and the countdown
                            // starts last, with the expiry value from the answer as is.
                            view.renderCodes(answer.barcode, answer.qrCode, null);
                            view.showCodeReady();
                            view.startCountdown(answer.expiresIn);
                        }
                    }

                    @Override
                    public void onFailure(Call<SmartCodeResponse> call, Throwable t) {
                        view.stopStateMonitor();
                        // Any transport failure, time-outs included, shows the connection dialog,
                        // and no retry is made here.
                        view.showConnectionErrorDialog();
                    }
                }));
    }

    @Override
    public void sendScreenView(Context context, ScreenName screenName) {
        AccountLinkReleaseApi.sendScreenView(context, screenName);
    }
}
