/*
 * Handles a push notice by enabling the card-info lock and then the auto-lock setting, without
 * reading the notice.
 */
package app.repository

import app.prefs.SettingsRepository
import jp.co.jaldevik.my.data.api.jdep.models.response.PushNotice

internal class NormeVelUpdateStep(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(resultData: PushNotice) {
        settingsRepository.setCardInfoLockEnabled(true)
        settingsRepository.setAutoLockEnabled(true)
    }
}
