package introduction

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

/**
 * The events the introduction store handles. NavigateOnDialogEvent carries the error whose dialog
 * led here, and handleNavigateScreen checks that error.
 */
sealed class IntroductionEvent : AuthStoreEvent {

    object ResetEvent : IntroductionEvent()

    object BackEvent : IntroductionEvent()

    data class NavigateOnDialogEvent(val sourceEvent: ServiceError) : IntroductionEvent()

    object IdleEvent : IntroductionEvent()

    /** The device check's error dialog was closed. */
    object DialogClosed : IntroductionEvent()
}
