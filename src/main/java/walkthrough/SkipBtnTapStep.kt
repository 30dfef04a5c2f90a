/*
 * Handles a skip tap. It loads the session from the processor's repository, resolves the startup
 * screen with the walkthrough treated as the current screen, and sends a launch action for that
 * screen.
 */
package walkthrough

import app.auth.state.StartupScreen
import kotlinx.coroutines.channels.Channel

class SkipBtnTapStep(
    private val actions: Channel<WalkThroughAction>,
    private val environment: WalkThroughProcessor
) {
    suspend operator fun invoke() {
        val session = environment.repository.loadSession()
        val startupScreen = StartupScreen.resolveStartupScreen(StartupScreen.WALK_THROUGH, session)
        actions.send(WalkThroughAction.LaunchNextScreen(startupScreen))
    }
}
