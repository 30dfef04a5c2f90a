/*
 * Handles NCMB token callbacks in two chained stages chosen by kind. Kind 0 receives a device
 * token and, when the given installation has an object id, starts a fresh installation carrying
 * that token whose callback is a kind 1 instance. Kind 1, on success, saves that installation in
 * the background and hands onSuccess and onFailure to InstallCallback. Failures in either stage
 * reach the same onFailure function as a ServiceError.
 */
package card.install;

import app.auth.state.ServiceError;

import install.InstallCallback;

import com.solrelor.mbaas.core.NCMB;
import com.solrelor.mbaas.core.NCMBException;
import com.solrelor.mbaas.core.NCMBInstallation;
import com.solrelor.mbaas.core.TokenCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.util.CommonUtils;


public final class CardInstallCallback implements TokenCallback {
    // Selects which of the two callback flows this instance runs
    public final int kind;
    public final AndroidPushNotifications owner;
    public final NCMBInstallation installation;
    /**
     * Meaning depends on kind: a Function1<String, Unit> success handler for kind 1, onFailure for
     * kind 0; the unchecked casts in done rely on this pairing.
     */
    public final Function1<?, Unit> firstCallback;
    /**
     * Kind 1 stores onFailure here, kind 0 a two-argument onSuccess.
     */
    public final Object secondCallback;

    public CardInstallCallback(AndroidPushNotifications owner, NCMBInstallation installation, Function1<String, Unit> onSuccess, Function1<ServiceError, Unit> onFailure) {
        this.kind = 1;
        this.owner = owner;
        this.installation = installation;
        this.firstCallback = onSuccess;
        this.secondCallback = onFailure;
    }

    public CardInstallCallback(Function1<ServiceError, Unit> onFailure, NCMBInstallation installation, AndroidPushNotifications owner, Function2<String, String, Unit> onSuccess) {
        this.kind = 0;
        this.firstCallback = onFailure;
        this.installation = installation;
        this.owner = owner;
        this.secondCallback = onSuccess;
    }

    @Override
    public final void done(String token, NCMBException exception) {
        switch (this.kind) {
            case 0: {
                Function1<ServiceError, Unit> onFailure = (Function1<ServiceError, Unit>) this.firstCallback;
                NCMBInstallation installation = this.installation;
                AndroidPushNotifications owner = this.owner;
                Function2<String, String, Unit> onSuccess = (Function2<String, String, Unit>) this.secondCallback;
                Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
                Intrinsics.checkNotNullParameter(installation, "$installation");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
                ServiceError error = null;
                // A missing token is a failure: the exception is converted when present, and an
                // Unknown error is used when there is none or the conversion yields null, so
                // onFailure never gets null here.
                if (token == null) {
                    if (exception != null) {
                        error = CommonUtils.asErrorResult(exception);
                    }
                    if (error == null) {
                        error = new ServiceError.Unknown(new Exception("Unknown Error"));
                    }
                    onFailure.invoke(error);
                    break;
                } else {
                    String requestId = installation.getObjectId();
                    if (requestId != null) {
                        // The success handler for the next stage wraps onSuccess with this
                        // installation's object id, so the first installation's id is carried into
                        // the second stage.
                        RegisterCardLambda registerCard = new RegisterCardLambda(onSuccess, requestId);
                        NCMB.initialize(owner.getContext(), "YOUR_APPLICATION_KEY", "YOUR_CLIENT_KEY");
                        NCMBInstallation request = new NCMBInstallation();
                        request.setDeviceToken(token);
                        // The fresh request carries only the token; its callback is a kind 1
                        // instance sharing the same onFailure, so errors from both stages arrive
                        // in one place.
                        request.getDeviceTokenInBackground(new CardInstallCallback(owner, request, registerCard, onFailure));
                    }
                    // A token with no object id fails just like a missing token, reusing the
                    // callback's exception if one was given.
                    if (requestId == null) {
                        if (exception != null) {
                            error = CommonUtils.asErrorResult(exception);
                        }
                        if (error == null) {
                            error = new ServiceError.Unknown(new Exception("Unknown Error"));
                        }
                        onFailure.invoke(error);
                        break;
                    }
                }
                break;
            }
            default: {
                AndroidPushNotifications owner = this.owner;
                NCMBInstallation cardSelfInstallation = this.installation;
                Function1<String, Unit> onSuccess = (Function1<String, Unit>) this.firstCallback;
                Function1<ServiceError, Unit> onFailure = (Function1<ServiceError, Unit>) this.secondCallback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(cardSelfInstallation, "$cardSelfInstallation");
                Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
                Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
                // Only the exception decides the branch; the token argument is not read in this
                // stage.
                if (exception == null) {
                    // InstallCallback receives onSuccess, this installation and onFailure for the
                    // save's completion.
                    cardSelfInstallation.saveInBackground(new InstallCallback(onSuccess, cardSelfInstallation, onFailure));
                    break;
                } else {
                    onFailure.invoke(CommonUtils.asErrorResult(exception));
                    break;
                }
            }
        }
    }
}
