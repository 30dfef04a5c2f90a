/*
 * Null-checks four of the eight arguments with Kotlin's Intrinsics.checkNotNullParameter, in this
 * order: service error, start use case, do-not-execute callback, dialog settings. The first null
 * one throws, and its paired name string is reported as the parameter name. The name strings
 * themselves are not checked.
 */
package app.biometric;

import app.auth.state.ServiceError;
import app.ui2.NetworkErrorDialogSettings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ArgumentChecks {

    public static void checkArguments(
            ServiceError serviceError, String serviceName,
            Function0 startUseCase, String startUseCaseName,
            Function0 doNotExecute, String doNotExecuteName,
            NetworkErrorDialogSettings networkErrorDialogSettings,
            String networkErrorDialogSettingsName
    ) {
        Intrinsics.checkNotNullParameter(serviceError, serviceName);
        Intrinsics.checkNotNullParameter(startUseCase, startUseCaseName);
        Intrinsics.checkNotNullParameter(doNotExecute, doNotExecuteName);
        Intrinsics.checkNotNullParameter(networkErrorDialogSettings, networkErrorDialogSettingsName);
    }
}
