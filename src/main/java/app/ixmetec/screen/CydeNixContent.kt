/*
 * Shows a full-width top app bar with a fixed title on a solid ivory background, since both
 * gradient stops are the same colour, using weight as its z-index. The back button is hidden only
 * on QR_CODE_SCREEN.
 */
package app.ixmetec.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import app.navigation.SettingScreen
import app.theme2.AppColors
import app.ui.TopAppBar
import jp.co.jaldevik.my.R

@Composable
fun CydeNixContent(weight: Float, screenType: SettingScreen, onNextClick: () -> Unit) {
    // The close icon calls onNextClick through an InvokeAction, which remember keeps until
    // onNextClick changes.
    TopAppBar(
        modifier = Modifier.zIndex(weight).fillMaxWidth(1.0f),
        title = stringResource(R.string.dorlerixCydeNixTitle),
        titleColor = AppColors.deepBlue,
        gradientColors = listOf(AppColors.ivory, AppColors.ivory),
        showBackButton = screenType != SettingScreen.QR_CODE_SCREEN,
        closeIconTint = AppColors.royalBlue,
        onCloseClick = remember(onNextClick) { InvokeAction(onNextClick) }
    )
}
