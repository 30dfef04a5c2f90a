package introduction

import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.IntroductionEffect
import app.auth.state.ServiceError
import app.model.DeviceInfoSource

/**
 * The actions the introduction flow sends: open a screen, show an error dialog tied to the event
 * that caused it, or send an analytics track.
 */
sealed class IntroductionAction {

    data class StartScreen(val targetScreen: IntroductionEffect) : IntroductionAction()

    data class ShowDialog(val appError: ServiceError, val sourceEvent: IntroductionEvent) :
        IntroductionAction()

    /**
     * Null when no code applies, as for REMOVED in handleLoadScreen.
     */
    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource?) : IntroductionAction()
}
