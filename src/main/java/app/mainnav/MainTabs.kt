package app.mainnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.main.navigation.MainState
import app.mypage.MyPageScreen
import app.mypage2.MyPageHost

/**
 * The home tab: the home screen of the login's payment frame (credit or debit home, P13).
 */
@Composable
fun HomeTab(
    state: MainState,
    showBottomSheet: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) {
}

/**
 * The usage tab: the usage home screen (P12).
 */
@Composable
fun UsageTab(state: MainState, showBottomSheet: MutableState<Boolean>, showDialog: MutableState<Boolean>) {
}

/**
 * The point tab: the point top screen (P14).
 */
@Composable
fun PointTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
}

/**
 * The campaign tab: the campaign top screen (P14).
 */
@Composable
fun CampaignTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
}

/**
 * The my page tab.
 */
@Composable
fun MyPageTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
    MyPageHost.provide { MyPageScreen() }
}
