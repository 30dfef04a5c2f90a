/*
 * Builds the same ivory top app bar as CydeNixContent. Tapping the back icon sends
 * CydeNixEvent.BackPressedEvent to onSelect through SelectOtherTypeAction. Tapping the close icon
 * calls onNextClick through InvokeActionWithCallback. The back icon is shown on every screen type
 * except QR_CODE_SCREEN.
 */
package app.ixmetec.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import app.navigation.SettingScreen
import app.cydenix.CydeNixEvent
import app.theme2.AppColors
import app.ui.TopAppBar
import jp.co.jaldevik.my.R

/**
 * Like CydeNixContent, but its back icon is clickable too.
 */
@Composable
fun CydeNixContentWithCallbacks(weight: Float, screenType: SettingScreen, onSelect: (CydeNixEvent) -> Unit, onNextClick: () -> Unit) {
    // Each wrapper is remembered under its own callback, so a new onSelect rebuilds only the back
    // handler and a new onNextClick only the close handler.
    TopAppBar(
        modifier = Modifier.zIndex(weight).fillMaxWidth(1.0f),
        title = stringResource(R.string.dorlerixCydeNixTitle),
        titleColor = AppColors.deepBlue,
        gradientColors = listOf(AppColors.ivory, AppColors.ivory),
        showBackButton = screenType != SettingScreen.QR_CODE_SCREEN,
        backIconTint = AppColors.royalBlue,
        onBackClick = remember(onSelect) { SelectOtherTypeAction(onSelect) },
        closeIconTint = AppColors.royalBlue,
        onCloseClick = remember(onNextClick) { InvokeActionWithCallback(onNextClick) }
    )
}
