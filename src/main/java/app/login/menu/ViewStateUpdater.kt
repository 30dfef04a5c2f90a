/*
 * Collector that assigns each emitted LoginSettingsState straight to the view model's mutable
 * state, so the latest emission wins.
 */
package app.login.menu

import jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewStateUpdater(
    private val viewModel: RealLoginSettingsViewModel
) : FlowCollector<LoginSettingsState> {
    override suspend fun emit(value: LoginSettingsState) {
        viewModel.mutableState.value = value
    }
}
