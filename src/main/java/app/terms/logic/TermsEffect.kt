/*
 * One-shot outputs of the terms flow: navigate to a resolved startup screen, or show an error
 * dialog with the event that failed.
 */
package app.terms.logic

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.StartupScreen

internal sealed class TermsEffect {
    data class StartScreen(
        val screenType: Resource<StartupScreen>
    ) : TermsEffect()

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: TermsEvent
    ) : TermsEffect()
}
