package app.ixmetec.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.SettingScreen
import app.cydenix.CydeNixEvent
import app.theme2.AppColors
import app.ui.TopAppBar
import jp.co.jaldevik.my.R
import t.k1_2

/**
 * Like CydeNixContent, but also shows a shadow and a clickable back icon.
 */
@Composable
fun CydeNixContentWithCallbacks(weight: Float, screenType: SettingScreen, onSelect: (CydeNixEvent) -> Unit, onNextClick: () -> Unit) {
    TopAppBar(
        modifier = p7.a_2.y(k1_2.i(Modifier, weight), 1.0f),
        title = stringResource(R.string.dorlerixCydeNixTitle),
        titleColor = AppColors.deepBlue,
        actionTitleColors = listOf(AppColors.ivory, AppColors.ivory),
        isShowShadow = true,
        iconVisibility = screenType != SettingScreen.QR_CODE_SCREEN,
        iconColor = AppColors.royalBlue,
        onIconClick = remember(onSelect) { SelectOtherTypeAction(onSelect) },
        actionTitleColor = AppColors.royalBlue,
        onActionClick = remember(onNextClick) { InvokeActionWithCallback(onNextClick) }
    )
}
