package app.mainnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.main.navigation.MainState
import app.loan.home.LoanUserHomeScreen
import app.model.AccountType
import app.pager.LoanUserHomeRoute
import app.payment.flow.WithdrawalUserHomeScreen
import home.withdrawal.WithdrawalUserHomeScreen as WithdrawalUserHomeProvider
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
    // A loan (frame 1) or withdrawal (frame 2) login has no tabs: the home route shows its single home (P13).
    when (state.loginAuth?.appServiceData?.frameNo) {
        AccountType.LOAN -> LoanUserHomeScreen.Content { LoanUserHomeRoute(isLoading) {} }
        AccountType.WITHDRAWAL -> WithdrawalUserHomeProvider { WithdrawalUserHomeScreen(isLoading) {} }
        else -> Unit
    }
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
