/*
 * Releases the account link for the bank of the balance shown and reports each step to the view.
 * create binds the view. setUp must then supply the context and the balance before release runs.
 * release signals the start and stop around the request, then maps the answer to exactly one
 * outcome callback. sendScreenLog does not depend on setUp.
 */
package jp.co.jaldevik.my.presentation.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.presentation.contract.account.AccountLinkReleaseView;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Releases the link of the account whose balance is shown, and tells the view how it went.
 */
public class AccountLinkReleasePresenter {
    private final AccountLinkReleaseView view;
    /**
     * Not final, because it is set later in setUp rather than at construction.
     */
    private Context context;
    /**
     * Supplies the bank name for the release body; it is set in setUp.
     */
    private AccountBalance balance;

    private AccountLinkReleasePresenter(AccountLinkReleaseView view) {
        this.view = view;
    }

    public static AccountLinkReleasePresenter create(AccountLinkReleaseView view) {
        return new AccountLinkReleasePresenter(view);
    }

    /**
     * Must run before release, which reads both fields; calling it again replaces them for later
     * releases.
     */
    public void setUp(Context context, AccountBalance balance) {
        // Only the application context is kept, and it is used to build the API service.
        this.context = context.getApplicationContext();
        this.balance = balance;
    }

    public void release() {
        // The loading signal comes before the body is built and before enqueue.
        view.showLoading();
        Map<String, Object> body = new HashMap<>();
        // The body holds only the bank name of the balance given to setUp.
        body.put("bankName", balance.bankName);
        ApiManager.getInstance().enqueue(ApiManager.getInstance().service(context).accountLinkRelease(body),
                new ApiCallback<>(new ApiCallback2<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // stopRequest comes first on every answer, before the outcome callback.
                        view.stopRequest();
                        ApiResponse answer = response.body();
                        if (!answer.hasError()) {
                            view.onReleaseCompleted();
                        } else if (answer.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.NONE_LOGIN_SESSION) {
                            view.onSessionExpired();
                        } else if (answer.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.INPUT_PARAMETER_ERROR) {
                            // For this endpoint, INPUT_PARAMETER_ERROR is reported as a failed
                            // release rather than as a generic API error.
                            view.onLinkReleaseFailed();
                        } else {
                            // Any other code is forwarded with retry false.
                            view.onApiError(answer.error.getErrorCode(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        view.stopRequest();
                        // A failed call calls stopRequest and then onNetworkError, the same order
                        // as the answer path.
                        view.onNetworkError();
                    }
                }));
    }

    /**
     * Uses the context passed in, so it works before setUp.
     */
    public void sendScreenLog(Context context, ScreenName screenName) {
        AccountLinkReleaseApi.sendScreenLog(context, screenName);
    }
}
