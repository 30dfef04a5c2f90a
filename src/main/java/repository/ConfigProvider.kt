package repository

import app.model.UserTrackingInfo

/**
 * Supplies the environment description synchronously, without suspending.
 */
interface ConfigProvider {
    fun getEnvironment(): UserTrackingInfo?
}
