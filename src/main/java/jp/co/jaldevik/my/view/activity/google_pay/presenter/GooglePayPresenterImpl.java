/*
 * Decides what the Google Pay screen shows by joining two sources: the server's card answer from
 * the repository and Google Pay's status for that card's issuer token. getTokenState hides the
 * content, reads the card and maps any server error through toError. With no token id it shows
 * NORMAL at once; otherwise it queries TapAndPay and maps the status through toViewMode before
 * show reveals the content. pushTokenize reads the card again, builds a PushTokenizeRequest from
 * it and hands it to Google Pay, whose answer reaches the activity's onActivityResult.
 */
package jp.co.jaldevik.my.view.activity.google_pay.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayStatusCodes;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.GooglePayCardResponse;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract.GooglePayError;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract.GooglePayViewMode;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter of the Google Pay screen: the server gives the member's card (and its token id once it
 * was added), Google Pay the state of that token; together they pick what the screen shows.
 */
public class GooglePayPresenterImpl implements GooglePayContract.GooglePayPresenter {
    private final GooglePayContract.GooglePayView view;
    private final GooglePayRepository repository;
    /**
     * Replaced by each successful card read in getTokenState or pushTokenize, and its last four
     * digits go to the view each time; null until the first read.
     */
    private GooglePayCardResponse.GooglePayCardData card;

    public GooglePayPresenterImpl(GooglePayContract.GooglePayView view, GooglePayRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /** The view mode for a token state; null for a state the screen does not show. */
    public static GooglePayViewMode toViewMode(TokenStatus tokenStatus) {
        // No token status counts as not added, so the add button shows.
        if (tokenStatus == null) {
            return GooglePayViewMode.NORMAL;
        }
        switch (tokenStatus.getTokenState()) {
            case TapAndPay.TOKEN_STATE_ACTIVE:
                // An active token splits on isSelected: selected gives ACTIVE_MAIN, otherwise
                // ACTIVE.
                return tokenStatus.isSelected() ? GooglePayViewMode.ACTIVE_MAIN : GooglePayViewMode.ACTIVE;
            case TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION:
                return GooglePayViewMode.IDENTITY_VERIFICATION;
            case TapAndPay.TOKEN_STATE_SUSPENDED:
                return GooglePayViewMode.INVALID;
            // Untokenized, pending and FeliCa-pending states all show the add button, the same as
            // a card that was never added.
            case TapAndPay.TOKEN_STATE_UNTOKENIZED:
            case TapAndPay.TOKEN_STATE_PENDING:
            case TapAndPay.TOKEN_STATE_FELICA_PENDING_PROVISIONING:
                return GooglePayViewMode.NORMAL;
            // Any other state gives null, which getTokenState turns into GET_TOKEN_STATE_ERROR.
            default:
                return null;
        }
    }

    /** The error a server answer shows; null for a normal answer. */
    static GooglePayError toError(GooglePayCardResponse body) {
        // Order matters: an error code wins over errorInfo, and errorInfo wins over missing data.
        // For example, an answer with error code RE_LOGIN gives NONE_LOGIN_SESSION even if
        // errorInfo is also set.
        if (body.hasError()) {
            switch (body.error.getErrorCode()) {
                case APP_VERSION_ERROR:
                    return GooglePayError.APP_VERSION;
                case API_CLOSE:
                    return GooglePayError.API_CLOSE;
                case NOT_AVAILABLE_ERROR:
                    return GooglePayError.SERVICE_UNAVAILABLE;
                case NONE_LOGIN_SESSION:
                case RE_LOGIN:
                case USER_IDENTIFIER_EXPIRED:
                    return GooglePayError.NONE_LOGIN_SESSION;
                case LOGIN_SYSTEM_INITIALIZATION:
                    return GooglePayError.LOGIN_INITIALIZATION;
                default:
                    return GooglePayError.OTHER_ERROR;
            }
        }
        // A business error carries errorInfo, which showError receives together with
        // BUSINESS_ERROR.
        if (body.errorInfo != null) {
            return GooglePayError.BUSINESS_ERROR;
        }
        // Only an answer with no error, no errorInfo and data present returns null, so callers
        // read body.data right after this check.
        return body.data == null ? GooglePayError.OTHER_ERROR : null;
    }

    @Override
    public void getTokenState(final GoogleApiClient client, final TapAndPay tapAndPay, final int tokenServiceProvider) {
        // Content stays hidden from here until show runs; on every error path it stays hidden and
        // only the loading indicator is removed.
        view.hideContent();
        view.showLoading();
        repository.getCard(new ApiCallback2<GooglePayCardResponse>() {
            @Override
            public void onResponse(Call<GooglePayCardResponse> call, Response<GooglePayCardResponse> response) {
                GooglePayCardResponse body = response.body();
                GooglePayError error = toError(body);
                if (error != null) {
                    view.hideLoading();
                    view.showError(error, body.errorInfo);
                    return;
                }
                card = body.data;
                view.setRestoredCardKey(card.cardLast4);
                // With no issuer token id there is nothing to query in Google Pay, so the screen
                // goes straight to NORMAL.
                if (StringUtils.isEmpty(card.issuerTokenId)) {
                    show(GooglePayViewMode.NORMAL);
                    return;
                }
                tapAndPay.getTokenStatus(client, tokenServiceProvider, card.issuerTokenId)
                        .setResultCallback(new ResultCallback<TapAndPay.GetTokenStatusResult>() {
                            @Override
                            public void onResult(TapAndPay.GetTokenStatusResult result) {
                                Status status = result.getStatus();
                                GooglePayViewMode mode = null;
                                if (status.isSuccess()) {
                                    mode = toViewMode(result.getTokenStatus());
                                } else if (status.getStatusCode() == TapAndPayStatusCodes.TAP_AND_PAY_NO_ACTIVE_WALLET
                                        || status.getStatusCode() == TapAndPayStatusCodes.TAP_AND_PAY_TOKEN_NOT_FOUND) {
                                    // No active wallet or a token Google Pay does not know both
                                    // mean the card is not in this wallet, so they show the add
                                    // button rather than an error.
                                    mode = GooglePayViewMode.NORMAL;
                                }
                                // mode stays null for any other failure status, or for a token
                                // state that toViewMode does not map.
                                if (mode == null) {
                                    view.hideLoading();
                                    view.showError(GooglePayError.GET_TOKEN_STATE_ERROR, null);
                                } else {
                                    show(mode);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(Call<GooglePayCardResponse> call, Throwable t) {
                view.hideLoading();
                view.showError(GooglePayError.NETWORK_ERROR, null);
            }
        });
    }

    /**
     * The mode is set before the loading indicator goes and the content appears, then the view
     * sends the screen access for that mode.
     */
    private void show(GooglePayViewMode mode) {
        view.setViewMode(mode);
        view.hideLoading();
        view.showContent();
        view.retryAfterDataChange();
    }

    @Override
    public void addToGooglePay(Activity activity, GooglePayViewMode viewMode) {
        // Only asks for the member's agreement; pushTokenize is the step that follows once the
        // view has it.
        view.showPersonalInfoAgreement();
    }

    @Override
    public void pushTokenize(final GoogleApiClient client, final TapAndPay tapAndPay, final Activity activity,
                             final int tokenServiceProvider, final String displayName, final int requestCode) {
        view.showLoadingDialog();
        // The opaque payment card is issued for each push, so the card is read again here.
        repository.getCard(new ApiCallback2<GooglePayCardResponse>() {
            @Override
            public void onResponse(Call<GooglePayCardResponse> call, Response<GooglePayCardResponse> response) {
                // The dialog is dismissed before any branch, so it is gone whether the push starts
                // or an error shows.
                view.dismissLoadingDialog();
                GooglePayCardResponse body = response.body();
                GooglePayError error = toError(body);
                if (error != null) {
                    view.showError(error, body.errorInfo);
                    return;
                }
                card = body.data;
                view.setRestoredCardKey(card.cardLast4);
                // opc arrives as Base64 text and is decoded to bytes, and a missing opc gives an
                // empty array. The server's display name is used unless StringUtils.isEmpty
                // reports it empty, in which case the caller's displayName is the fallback.
                PushTokenizeRequest request = new PushTokenizeRequest.Builder()
                        .setOpaquePaymentCard(card.opc == null ? new byte[0] : Base64.decode(card.opc, Base64.DEFAULT))
                        .setNetwork(card.network)
                        .setTokenServiceProvider(tokenServiceProvider)
                        .setDisplayName(StringUtils.isEmpty(card.displayName) ? displayName : card.displayName)
                        .setLastDigits(card.cardLast4)
                        .build();
                // Google Pay answers through the activity's onActivityResult with the given
                // requestCode; this presenter gets no callback.
                tapAndPay.pushTokenize(client, activity, request, requestCode);
            }

            @Override
            public void onFailure(Call<GooglePayCardResponse> call, Throwable t) {
                view.dismissLoadingDialog();
                // Unlike the NETWORK_ERROR of getTokenState, a failure here uses
                // NETWORK_ERROR_SHOW_AFTER, the variant shown without retry.
                view.showError(GooglePayError.NETWORK_ERROR_SHOW_AFTER, null);
            }
        });
    }

    @Override
    public void openGooglePayApp(Context context) {
        Intent intent = repository.getGooglePayIntent(context);
        if (intent == null) {
            view.showError(GooglePayError.APP_NOT_LAUNCHABLE, null);
        } else {
            // Unlike the other Google Pay screens, no NEW_TASK flag is added before the view
            // starts the intent.
            view.startExternalIntent(intent);
        }
    }

    @Override
    public void openFaq() {
        view.showServerMessage(WebPages.WebPageType.GOOGLE_PAY_FAQ);
    }

    @Override
    public void openDetail() {
        view.showServerMessage(WebPages.WebPageType.GOOGLE_PAY_DETAIL);
    }
}
