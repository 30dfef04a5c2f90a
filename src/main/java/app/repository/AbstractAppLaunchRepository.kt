/*
 * Builds the app-launch result in three steps that subclasses implement: a Firebase log is sent,
 * app-run data is fetched, then that data is turned into an AppLaunch.
 */
package app.repository

import app.auth.state.Resource
import repository.SessionStore
import app.model.AppLaunch
import jp.co.jaldevik.my.data.api.jdep.models.response.AppRunResultData

abstract class AbstractAppLaunchRepository : SessionStore {
    override suspend fun getAppLaunch(): Resource<AppLaunch> {
        return sendFirebaseLog()
            .flatMapAsync { getAppRun() }
            .flatMapAsync { afterGetAppRun(it) }
    }

    abstract suspend fun sendFirebaseLog(): Resource<Unit>
    abstract suspend fun getAppRun(): Resource<AppRunResultData>
    abstract suspend fun afterGetAppRun(result: AppRunResultData): Resource<AppLaunch>
}
