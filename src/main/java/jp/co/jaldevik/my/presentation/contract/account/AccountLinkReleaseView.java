/*
 * Callbacks from AccountLinkReleasePresenter.release. showLoading comes before the request and
 * stopRequest first on every answer. Then one outcome follows: completion, an expired session, a
 * failed release, an API error, or a network error.
 */
package jp.co.jaldevik.my.presentation.contract.account;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The screen that releases the account link: what the release presenter tells it.
 */
public interface AccountLinkReleaseView {
    void onReleaseCompleted();

    /**
     * AccountLinkReleasePresenter passes false as retry for every code it forwards.
     */
    void onApiError(ApiErrorInfo.ApiErrorCode code, boolean retry);

    void showLoading();

    void onFailure(ApiError error);

    void onLinkReleaseFailed();

    void onRetryRequested();

    void onSessionExpired();

    void cancelRequest();

    void stopRequest();

    void onNetworkError();
}
