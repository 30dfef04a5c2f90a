/*
 * Adapts the installation's save callback to two Kotlin lambdas. Exactly one of them runs for each
 * done call, chosen by whether an exception arrived.
 */
package install;

import app.auth.state.ServiceError;
import app.util.CommonUtils;

import com.solrelor.mbaas.core.DoneCallback;
import com.solrelor.mbaas.core.NCMBException;
import com.solrelor.mbaas.core.NCMBInstallation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The end of the card-self installation's save: hands on its object id, or the error.
 */
public final class InstallCallback implements DoneCallback {
    private final Function1<String, Unit> onSuccess;
    /**
     * The installation itself is kept, not its id, so the id is read when done runs rather than
     * when the callback is built.
     */
    private final NCMBInstallation installation;
    private final Function1<ServiceError, Unit> onFailure;

    public InstallCallback(Function1<String, Unit> onSuccess, NCMBInstallation installation, Function1<ServiceError, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.installation = installation;
        this.onFailure = onFailure;
    }

    @Override
    public void done(NCMBException exception) {
        if (exception == null) {
            onSuccess.invoke(installation.getObjectId());
        } else {
            // The exception is converted by CommonUtils.asErrorResult, so the caller only ever
            // sees a ServiceError.
            onFailure.invoke(CommonUtils.asErrorResult(exception));
        }
    }
}
