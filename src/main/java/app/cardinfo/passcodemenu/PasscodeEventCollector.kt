package app.cardinfo.passcodemenu

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel

/**
 * Processes an event with the state processor and collects the resulting states into the ViewModel.
 */
public suspend inline fun RealCardInfoCydeNixMenuViewModel.collectEvent(event: MenuEvent) {
    // The processor starts from the state current at call time; states emitted later are not
    // merged back into that snapshot.
    stateProcessor.process(
        state.value,
        effectChannel,
        event
    ).collect(PasscodeStateUpdater(this))
}
