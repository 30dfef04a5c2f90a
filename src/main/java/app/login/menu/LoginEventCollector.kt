/*
 * Feeds one login-settings event into the view model's state processor, starting from the current
 * state. Each state it produces is written back through ViewStateUpdater.
 */
package app.login.menu

import jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel

suspend fun LoginEventCollector(
    viewModel: RealLoginSettingsViewModel,
    event: LoginSettingsEvent
) {
    val currentState = viewModel.state.value

    viewModel.stateProcessor
        .process(currentState, viewModel.eventChannel, event)
        .collect(ViewStateUpdater(viewModel))
}
