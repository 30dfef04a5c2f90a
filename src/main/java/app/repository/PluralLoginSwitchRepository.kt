/*
 * Base for switching the signed-in card. loadStats passes the destination index to switchLogin,
 * which sends the request through the subclass hook and then calls the after-hook with the raw
 * result. It then maps the result's data to LoginAuth. Subclasses supply only these two hooks,
 * which always run in that order.
 */
package app.repository

import app.auth.state.Resource
import app.mapper.toLoginAuthResult
import app.model.LoginAuth
import repository.StatsRepository
import app.util.asErrorResult
import jp.co.jaldevik.my.data.api.jdep.models.request.PluralLoginSwitchRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.PluralLoginSwitch

abstract class PluralLoginSwitchRepository : StatsRepository {
    override suspend fun loadStats(destination: Int): Resource<LoginAuth> {
        return switchLogin(destination)
    }

    private suspend fun switchLogin(index: Int): Resource<LoginAuth> {
        try {
            // The index is sent as its decimal text, so 2 becomes "2".
            val req = PluralLoginSwitchRequest(index.toString())
            val raw = sendSwitchLoginRequest(req)
            // The hook gets the raw result before mapping, whether it succeeded or not. An
            // exception from either hook is caught below and returned as a Failure.
            afterSwitchLoginCard(raw)
            return raw.mapFlat { it.resultData?.toLoginAuthResult() }
        } catch (e: Exception) {
            return Resource.Failure(e.asErrorResult())
        }
    }

    abstract suspend fun sendSwitchLoginRequest(req: PluralLoginSwitchRequest): Resource<PluralLoginSwitch>

    abstract suspend fun afterSwitchLoginCard(res: Resource<PluralLoginSwitch>)

}
