/*
 * Supplies the Hilt view model to the screen's composables through a composition local, so the
 * content reads it from LocalNextValteNoViewModel instead of taking it as a parameter.
 */
package app.safetysetting.shortagenotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.RealNextValteNoNotificationViewModel

/**
 * The view model of the shortage notice screen; reading it outside [NextValteNoScreen] fails.
 */
val LocalNextValteNoViewModel = staticCompositionLocalOf<NextValteNoViewModel> {
    // Thrown on read when no provider is above the caller, so previews and tests must provide a
    // view model themselves.
    error("not LocalNextValteNoViewModel provided")
}

/**
 * Hosts the shortage notice screen: provides its view model to [logSendMessageCardData].
 */
@Composable
fun NextValteNoScreen(logSendMessageCardData: @Composable () -> Unit) {
    // hiltViewModel returns the instance scoped to the current owner, so recomposition keeps the
    // same view model.
    CompositionLocalProvider(
        LocalNextValteNoViewModel provides hiltViewModel<RealNextValteNoNotificationViewModel>(),
        content = logSendMessageCardData,
    )
}
