/*
 * Finishes agreement: loads the session, resolves the next startup screen from the terms screen
 * and that result, and sends it as a StartScreen effect.
 */
package app.terms.logic

import app.auth.state.StartupScreen
import kotlinx.coroutines.channels.Channel

internal suspend fun agreeTappedLoadTerms(
    processor: TermsStateProcessor,
    effects: Channel<TermsEffect>
) {
    // The analytics description is read before analytics is cancelled.
    processor.termsRepository.saveToken(processor.analytics.describe())
    processor.analytics.cancel()
    val result = processor.termsRepository.loadSession()
    val startupScreen = StartupScreen.resolveStartupScreen(
        currentScreen = StartupScreen.TERMS_OF_USE,
        loadResult = result,
    )
    effects.send(TermsEffect.StartScreen(startupScreen))
}
