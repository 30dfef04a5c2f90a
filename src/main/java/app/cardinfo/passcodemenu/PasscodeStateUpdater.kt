/*
 * Flow collector that writes each emitted MenuState into the view model's menuState, so the newest
 * emission replaces the shown state.
 */
package app.cardinfo.passcodemenu

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates ViewModel state.
 */
class PasscodeStateUpdater(
    private val viewModel: RealCardInfoCydeNixMenuViewModel
) : FlowCollector<MenuState> {
    
    override suspend fun emit(value: MenuState) {
        viewModel.menuState.value = value
    }
}
