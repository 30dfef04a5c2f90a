package app.mypage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell

/**
 * The my page's settings section ([SettingsList]): the app setting rows, then the survey and
 * about-this-app rows. Its rows have no carousel, so [scrollState] and [onButtonClick] are not used.
 */
@Composable
fun MyPageSettingsSection(
    appSettingCells: List<MyPageCell>,
    surveyAndAboutAppCells: List<MyPageCell>,
    scrollState: ScrollState = rememberScrollState(),
    onCellClick: (MyPageCell) -> Unit,
    onButtonClick: (String, ButtonAction) -> Unit,
) = SettingsList(appSettingCells, surveyAndAboutAppCells, onCellClick)
