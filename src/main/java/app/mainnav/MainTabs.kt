package app.mainnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.main.navigation.MainState
import app.credit.home.CreditUserHomeContent
import app.credit.home.CreditUserHomeScreen
import composables.ComposableSingletons
import app.creditpayment.ui.CreditPaymentScreen
import debit.home.DebitUserHomeContent
import app.debit.home.DebitUserHomeScreen
import app.midavo.home.ProvideContent as MidaVoUserHomeProvider
import app.payment.callbacks.MidaVoUserHomeScreen
import app.loan.home.LoanUserHomeScreen
import app.model.AccountType
import app.pager.LoanUserHomeRoute
import app.payment.flow.WithdrawalUserHomeScreen
import home.withdrawal.WithdrawalUserHomeScreen as WithdrawalUserHomeProvider
import app.actions.MyPageScreen
import app.mypage2.MyPageHost
import app.campaign.top.CampaignTopScreen
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.point.PointTopContent
import pointtop.PointTopScreen
import app.campaign.top2.Content as CampaignTopContent
import app.usage.home3.UsageHomeScreen
import app.usagestatus.usagehome.UsageHomeScreen as UsageHomeProvider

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
        AccountType.NORMAL -> CreditUserHomeContent { CreditUserHomeScreen(isLoading, paymentContent = { CreditPaymentScreen() }, garleRoContent = ComposableSingletons.content) {} }
        AccountType.DEBIT -> DebitUserHomeContent { DebitUserHomeScreen(showBottomSheet, showDialog, isLoading) {} }
        AccountType.LOAN -> LoanUserHomeScreen.Content { LoanUserHomeRoute(isLoading) {} }
        AccountType.WITHDRAWAL -> WithdrawalUserHomeProvider { WithdrawalUserHomeScreen(isLoading) {} }
        AccountType.DEBIT_WITHDRAWAL -> MidaVoUserHomeProvider { MidaVoUserHomeScreen(isLoading) {} }
        else -> Unit
    }
}

/**
 * The usage tab: the usage home screen (P12).
 */
@Composable
fun UsageTab(state: MainState, showBottomSheet: MutableState<Boolean>, showDialog: MutableState<Boolean>) {
    UsageHomeProvider { UsageHomeScreen(showBottomSheet, showDialog) }
}

/**
 * The point tab: the point top screen (P14).
 */
@Composable
fun PointTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
    PointTopContent { PointTopScreen(isLoading, remember { mutableStateOf(false) }, show = showDialog.value) }
}

/**
 * The campaign tab: the campaign top screen (P14).
 */
@Composable
fun CampaignTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
    CampaignTopContent { CampaignTopScreen() }
}

/**
 * The my page tab.
 */
@Composable
fun MyPageTab(state: MainState, showDialog: MutableState<Boolean>, isLoading: MutableState<Boolean>) {
    MyPageHost.provide { MyPageScreen(isLoading = isLoading.value) }
}
