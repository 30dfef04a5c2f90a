/*
 * Loads the alert status from the repository, maps it to an analytics code and sends that code to
 * the action channel as a track action.
 */
package introduction

import app.model.ServiceStatus2
import app.model.ServiceCode
import app.auth.state.data
import logging.AppLog
import kotlinx.coroutines.channels.Channel

internal suspend fun IntroductionStateProcessorImpl.handleLoadScreen(
    emitter: Channel<IntroductionAction>
) {
    // A missing result counts as OTP_UNAUTHORIZED, so it ends as IntroductionOtpUnauthorized.
    val status =
        this.repository.loadAlerts().data ?: ServiceStatus2.OTP_UNAUTHORIZED
    val code = when (status) {
        ServiceStatus2.SERVICE_AVAILABLE -> ServiceCode.IntroductionAuthorized
        // Logs under the analytics tag and yields null, so the track action is still sent,
        // carrying no code.
        ServiceStatus2.REMOVED -> {
            val logger = AppLog.logger
            logger.tag("jp.co.jaldevik.my.domain.model.analytics")
            logger.log("unexpected introduction screen id")
            null
        }
        ServiceStatus2.OTP_UNAUTHORIZED -> ServiceCode.IntroductionOtpUnauthorized
    }

    emitter.send(IntroductionAction.SendTrackStateAndOperationInfo(code))
}
