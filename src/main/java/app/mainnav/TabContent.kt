/*
 * Navigation destination content for the home tab: when routeSource is valid it shows the credit
 * or the debit home, chosen by the account type given at creation, and otherwise draws nothing.
 * Credit wraps AccountStatusContent in HomeScreen and writes into homeState; debit wraps
 * CardStatusContent in DebitUserHomeContent and writes into bannerState. The same sheet, dialog,
 * progress, dismiss and changed values go to either side.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.credit.home.CreditHomeState
import app.credit.home.HomeScreen
import app.debit.home.DebitUserHomeContent
import debit.home.HomeState
import app.main.navigation.MainState
import app.model.AccountType

class TabContent(
    private val routeSource: MainState,
    private val tab: AccountType,
    private val homeState: MutableState<CreditHomeState?>,
    private val showBottomSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showProgress: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val bannerState: MutableState<HomeState?>,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        if (routeSource.isValid()) {
            // Outer group wraps the account switch so its inner groups stay nested under one key.
            composer.startReplaceableGroup(1097739026)
            // Account types other than credit and debit get an empty group, so nothing is drawn
            // for them.
            when (tab) {
                AccountType.CREDIT_ACCOUNT -> {
                    composer.startReplaceableGroup(1097739099)
                    HomeScreen(
                        AccountStatusContent(
                            homeState,
                            showBottomSheet,
                            showDialog,
                            showProgress,
                            onDismiss,
                            changed,
                        ),
                        composer,
                        6,
                    )
                    composer.endReplaceableGroup()
                }

                AccountType.DEBIT_ACCOUNT -> {
                    composer.startReplaceableGroup(1097739816)
                    DebitUserHomeContent(
                        CardStatusContent(
                            bannerState,
                            showBottomSheet,
                            showDialog,
                            showProgress,
                            onDismiss,
                            changed,
                        ),
                        composer,
                        6,
                    )
                    composer.endReplaceableGroup()
                }

                else -> {
                    composer.startReplaceableGroup(1097740520)
                    composer.endReplaceableGroup()
                }
            }
            composer.endReplaceableGroup()
        } else {
            // An empty group with its own key keeps the invalid case distinct from the valid
            // branch when validity changes.
            composer.startReplaceableGroup(1097740554)
            composer.endReplaceableGroup()
        }
    }
}
