package repository

import app.auth.state.Resource
import app.model.DeviceInfoSource

/**
 * Registers a device together with its token, reporting the outcome as Resource.
 */
interface DeviceRegistry {
    suspend fun postUserOperationInfo(info: DeviceInfoSource, token: String): Resource<Unit>
}
