/*
 * Submits default auth identifiers through the terminal repository, then stores the given launch
 * record in the campaign inquiry preference.
 */
package app.repository

import app.model.AppLaunch
import auth.model.AuthIdentifiers

class AppLaunchUpdateAction(private val repository: AppLaunchRepositoryImpl) {
    suspend operator fun invoke(registration: AppLaunch) {
        repository.terminalRepository.submitRequest(AuthIdentifiers())

        // This save runs only if submitRequest returns without throwing.
        repository.preferences.campaignInquiry.set(registration)
    }
}
