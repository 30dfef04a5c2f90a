package app.ixmetec.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.SettingScreen
import app.theme2.AppColors
import app.ui.TopAppBar
import jp.co.jaldevik.my.R
import t.k1_2

/**
 * Top bar for the passcode setting screen with only a forward action.
 */
@Composable
fun CydeNixContent(weight: Float, screenType: SettingScreen, onNextClick: () -> Unit) {
    TopAppBar(
        modifier = p7.a_2.y(k1_2.i(Modifier, weight), 1.0f),
        title = stringResource(R.string.dorlerixCydeNixTitle),
        titleColor = AppColors.deepBlue,
        actionTitleColors = listOf(AppColors.ivory, AppColors.ivory),
        iconVisibility = screenType != SettingScreen.QR_CODE_SCREEN,
        actionTitleColor = AppColors.royalBlue,
        onActionClick = remember(onNextClick) { InvokeAction(onNextClick) }
    )
}
