package card.install;

import app.auth.state.ServiceError;

import install.InstallCallback;

import jq.l_2;
import jq.p_2;

import ub.c1_2;
import ub.e_2;
import ub.i_2;
import ub.n_2;

import app.util.CommonUtils;

import v.m_2;

/**
 * Runs one of two flows chosen by constructor: kind 0 handles a token result and starts a
 * registration, kind 1 reacts to that registration.
 */
public final class CardInstallCallback implements c1_2 {
    // Selects which of the two callback flows this instance runs
    public final int kind;
    public final AndroidPushNotifications owner;
    public final n_2 installation;
    public final l_2 firstCallback;
    public final Object secondCallback;

    public CardInstallCallback(AndroidPushNotifications owner, n_2 installation, l_2 onSuccess, l_2 onFailure) {
        this.kind = 1;
        this.owner = owner;
        this.installation = installation;
        this.firstCallback = onSuccess;
        this.secondCallback = onFailure;
    }

    /**
     * The kind 0 constructor takes its callbacks in a different order from the kind 1 constructor;
     * keep argument order straight when calling either.
     */
    public CardInstallCallback(l_2 onFailure, n_2 installation, AndroidPushNotifications owner, p_2 onSuccess) {
        this.kind = 0;
        this.firstCallback = onFailure;
        this.installation = installation;
        this.owner = owner;
        this.secondCallback = onSuccess;
    }

    @Override
    public final void f(String token, i_2 exception) {
        switch (this.kind) {
            case 0: {
                l_2 onFailure = this.firstCallback;
                m_2 installation = this.installation;
                AndroidPushNotifications owner = this.owner;
                p_2 onSuccess = (p_2) this.secondCallback;
                kq.l_2.e(onFailure, "$onFailure");
                kq.l_2.e(installation, "$installation");
                kq.l_2.e(owner, "this$0");
                kq.l_2.e(onSuccess, "$onSuccess");
                ServiceError error = null;
                // A null token is always a failure; an exception becomes the error, otherwise an
                // Unknown error is reported so onFailure is never called with null.
                if (token == null) {
                    if (exception != null) {
                        error = CommonUtils.asErrorResult(exception);
                    }
                    if (error == null) {
                        error = new ServiceError.Unknown(new Exception("Unknown Error"));
                    }
                    onFailure.B(error);
                    break;
                } else {
                    // Without a request id nothing is registered and the same failure path as a
                    // null token runs.
                    String requestId = installation.v();
                    if (requestId != null) {
                        RegisterCardLambda registerCard = new RegisterCardLambda(onSuccess, requestId);
                        e_2.e(owner.context, "YOUR_APPLICATION_KEY", "YOUR_CLIENT_KEY");
                        n_2 request = new n_2();
                        request.S(token);
                        // The nested callback is kind 1, with the registration lambda as its
                        // success and this flow's onFailure reused as its failure.
                        request.L(new CardInstallCallback(owner, request, registerCard, onFailure));
                    }
                    if (requestId == null) {
                        if (exception != null) {
                            error = CommonUtils.asErrorResult(exception);
                        }
                        if (error == null) {
                            error = new ServiceError.Unknown(new Exception("Unknown Error"));
                        }
                        onFailure.B(error);
                        break;
                    }
                }
                break;
            }
            default: {
                AndroidPushNotifications owner = this.owner;
                n_2 cardSelfInstallation = this.installation;
                l_2 onSuccess = this.firstCallback;
                l_2 onFailure = (l_2) this.secondCallback;
                kq.l_2.e(owner, "this$0");
                kq.l_2.e(cardSelfInstallation, "$cardSelfInstallation");
                kq.l_2.e(onSuccess, "$onSuccess");
                kq.l_2.e(onFailure, "$onFailure");
                // Only a call with no exception continues to the next step; any exception is
                // reported and stops the flow.
                if (exception == null) {
                    cardSelfInstallation.R(new InstallCallback(onSuccess, cardSelfInstallation, onFailure));
                    break;
                } else {
                    onFailure.B(CommonUtils.asErrorResult(exception));
                    break;
                }
            }
        }
    }
}
