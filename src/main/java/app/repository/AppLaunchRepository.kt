/*
 * Bridges the three launch steps of the base class to three abstract hooks that a subclass
 * implements; only the fetch step's result is reshaped.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.mapNotNull
import app.model.AppLaunch
import jp.co.jaldevik.my.data.api.jdep.models.response.AppRunResultData

/**
 * The launch steps of [AbstractAppLaunchRepository] in terms of the launch log, the appRun call
 * and the handling of its result; a missing appRun result ends the launch as a failure.
 */
abstract class AppLaunchRepository : AbstractAppLaunchRepository() {
    override suspend fun sendFirebaseLog(): Resource<Unit> = sendLaunchLog()

    /**
     * mapNotNull narrows the nullable fetch result to the non-null type that getAppRun declares.
     */
    override suspend fun getAppRun(): Resource<AppRunResultData> = fetchAppRun().mapNotNull()

    override suspend fun afterGetAppRun(result: AppRunResultData): Resource<AppLaunch> = afterGetAppRun2(result)

    abstract suspend fun sendLaunchLog(): Resource<Unit>

    abstract suspend fun fetchAppRun(): Resource<AppRunResultData?>

    /**
     * Receives the same data that afterGetAppRun was given, unchanged.
     */
    abstract suspend fun afterGetAppRun2(appRun: AppRunResultData): Resource<AppLaunch>
}
