/*
 * Click handler for one bottom bar tab: it works out an error to attach, then sends
 * NavigationBarItemTapped with the tab's logic tab and that error.
 */
package app.mainnav

import androidx.compose.runtime.MutableState
import app.auth.state.ServiceError
import app.auth.state.ServiceError.Abnormal
import app.credit.home.CreditHomeState
import debit.home.HomeState
import app.main.navigation.MainAction
import app.model.ApiErrorCode
import app.util.CommonUtils
import jp.co.jaldevik.my.ui.main.NavTab
import jp.co.jaldevik.my.ui.main.logic.TabKind

class RouteClickAction(
    private val route: NavTab,
    private val homeState: MutableState<CreditHomeState?>,
    private val bannerState: MutableState<HomeState?>,
    private val onAction: (MainAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val error: ServiceError? =
            when (route.logicTab) {
                // For POINT, a point inquiry error counts only if it is Abnormal or one of the
                // four listed API codes; otherwise, or when no credit state exists yet, the banner
                // state's displayable error is used, and null if neither yields one. Other tabs
                // send null.
                TabKind.POINT -> {
                    homeState.value?.pointInquiry?.getOrError()?.takeIf { appError ->
                        appError is Abnormal ||
                            CommonUtils.isErrorOfType(
                                appError,
                                ApiErrorCode.API_CLOSED,
                                ApiErrorCode.INVALID_PARAMETERS,
                                ApiErrorCode.SERVICE_UNAVAILABLE,
                                ApiErrorCode.UNEXPECTED,
                            )
                    } ?: bannerState.value?.getDisplayableError()
                }

                else -> null
            }
        onAction(
            MainAction
                .NavigationBarItemTapped(route.logicTab, error),
        )
    }
}
