/*
 * When invoked, saves the launch record supplied at construction to the repository's campaign
 * inquiry preference.
 */
package app.repository

import app.model.AppLaunch

class AppLaunchFinalizer(
    private val repository: AppLaunchRepositoryImpl,
    private val registration: AppLaunch
) {
    operator fun invoke() {
        repository.preferences.campaignInquiry.set(registration)
    }
}
