package introduction

import app.model.RegistrationStatus
import app.model.ServiceCode
import au.a_2
import kotlinx.coroutines.channels.Channel

internal suspend fun IntroductionStateProcessorImpl.handleLoadScreen(
    emitter: Channel<IntroductionAction>
) {
    val status =
        this.repository.loadAlerts().data ?: RegistrationStatus.OTP_UNAUTHORIZED
    val code = when (status) {
        RegistrationStatus.AUTHORIZED -> ServiceCode.IntroductionAuthorized
        // This status should not reach this screen, so it is logged and tracking goes out with no
        // code.
        RegistrationStatus.NOT_REGISTERED -> {
            val logger = a_2.a
            logger.i("jp.co.jaldevik.my.domain.model.analytics")
            logger.a("unexpected introduction screen id")
            null
        }
        RegistrationStatus.OTP_UNAUTHORIZED -> ServiceCode.IntroductionOtpUnauthorized
    }

    // Sent even when the code is null.
    emitter.send(IntroductionAction.SendTrackStateAndOperationInfo(code))
}
