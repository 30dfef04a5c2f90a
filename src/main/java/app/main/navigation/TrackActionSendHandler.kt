package app.main.navigation

import app.model.AnalyticsEvent

class TrackActionSendHandler(
    private val action: MainAction.SendTrackAction,
    private val processor: MainNavigationStateProcessor
) {
    suspend operator fun invoke() {
        // Only the first notice icon kind sends an event
        when (action.type.ordinal) {
            0 -> processor.campaignOriginalUseCase.acceptStatus(
                status = AnalyticsEvent.HOME_A_NOTICE_ICON
            )
            else -> { /** do nothing */ }
        }
    }
}
