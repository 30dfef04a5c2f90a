/*
 * Handles a push notice by enabling the remember-login setting and then notifications in the
 * settings store; the notice itself is never read.
 */
package app.repository

import app.prefs.SettingsRepository
import jp.co.jaldevik.my.data.api.jdep.models.response.PushNotice

/** Post-processing step for an overdue-notice push. */
internal class OverdueUpdateStep(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(resultData: PushNotice) {
        settingsRepository.setRememberLogin(true)
        settingsRepository.setNotificationEnabled(true)
    }
}
