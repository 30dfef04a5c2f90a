package pointtop

import app.model.AppConfig
import app.point.PointTopEvent

private class OpenHistoryUrlAction(
    val onEvent: (PointTopEvent) -> Unit,
    val appConfig: AppConfig
) : () -> Unit {
    override fun invoke() {
        // Swap the default host for the one configured for this build
        val url =
            "https://portal.example/iss-pc/member/point/pointHistoryInquiry.html".replace(
                "portal.example",
                appConfig.resolveDomain()
            )
        // Opening history does not refresh the screen.
        onEvent(PointTopEvent.OpenHistoryUrl(url, isRefreshScreen = false))
    }
}
