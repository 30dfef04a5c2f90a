package app.repository

import app.model.ServiceStatus2

internal suspend fun DorleRixRepositoryImpl.writeAndUpdateDorleRixStatusJob(
    authStatusType: ServiceStatus2
) {
    // The status code is stored as it stands, unconverted.
    otpSource.deletePasscode(authStatusType.code)
}
