/*
 * Turns each MainAction into a flow of new MainState values and sends one-off NavigationEffect
 * items through the channel it is given. Loading the screen builds the tab list and the campaign
 * badge flag from the current quote and a campaign inquiry, and any error on an emitted state
 * becomes a dialog effect. A tab tap either shows a maintenance dialog or switches route, and the
 * point tab is gated by menu tags on the login data. The remaining actions go to handler objects,
 * and each handler is given this processor so it can reach the processor's collaborators and
 * helpers.
 */
package app.main.navigation

import app.auth.state.Resource
import app.auth.state.WebDestination
import app.auth.state.flowWithCallbacks
import app.model.NavigationTarget2
import app.model.ServiceMenuType
import app.auth.state.data
import repository.AuthFlow
import repository.BillingGateway
import repository.ContactBook
import repository.EventSink
import repository.OrderSession
import repository.RemoteFeed
import repository.SessionStore
import app.marketing.hasTag
import jp.co.jaldevik.my.ui.main.logic.TabKind
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow

class MainNavigationStateProcessor(
    val orderSession: OrderSession,
    val appLaunchTypeUseCase: RemoteFeed,
    val screenNavigator: AuthFlow,
    val campaignOriginalUseCase: EventSink,
    val deepLinkNavigator: SessionStore,
    val pointStore: BillingGateway,
    val maintenanceUseCase: ContactBook
) : MainNavigationProcessor {
    override suspend fun process(
        state: MainState,
        action: Channel<NavigationEffect>,
        intent: MainAction
    ) = when (intent) {
        is MainAction.LoadScreen -> flowWithCallbacks(
            onStart = {
                LoadScreenHandler(
                    action = intent,
                    effects = action,
                    state = state,
                    processor = this@MainNavigationStateProcessor
                )(this)
            },
            uploadData = {
                val loginAuth = orderSession.getCurrentQuote()
                // The tab list is only loaded for the first and fourth status values
                when (loginAuth?.appServiceData?.frameNo?.ordinal) {
                    // A null quote, null service data or null frameNo gives a null ordinal, so the
                    // else branch runs with no tabs and the HOME route.
                    0, 3 -> {
                        val resource = appLaunchTypeUseCase.getCampaignInquiry(false)
                        // The state is emitted even when the inquiry fails, and the Error's
                        // payload is stored in error so that onEachEmit can turn it into a
                        // ShowDialog effect.
                        emit(
                            state.copy(
                                screenRoutes = TabKind.values().filter { screen -> screen.isVisibleFor(loginAuth) },
                                currentRoute = intent.startDestination,
                                loginAuth = loginAuth,
                                hasCampaignBadge = resource.data?.campaignBadgeDisplaySign == true,
                                error = (resource as? Resource.Error<*>)?.error
                            )
                        )
                    }
                    else -> emit(
                        state.copy(
                            screenRoutes = emptyList(),
                            currentRoute = TabKind.HOME,
                            loginAuth = loginAuth,
                            hasCampaignBadge = false,
                            error = null
                        )
                    )
                }
            },
            onEachEmit = {
                it.error?.also { error -> action.send(NavigationEffect.ShowDialog(error, intent)) }
            }
        )

        is MainAction.NavigationBarItemTapped -> flow {
            // send returns Unit, which is non-null, so run is skipped whenever a maintenance error
            // exists. In that case the flow emits no state and the route stays as it was.
            intent.maintenanceError?.let { maintenanceError ->
                action.send(NavigationEffect.ShowDialog(maintenanceError, intent))
            } ?: run {
                when (val route = intent.targetRoute) {
                    TabKind.POINT -> {
                        // switchToPointTab has already sent its own effect. The route changes only
                        // when it returns true, and a web view is shown otherwise.
                        if (switchToPointTab(state, action)) emit(state.copy(currentRoute = route))
                    }
                    else -> {
                        action.send(NavigationEffect.NavigateToScreen(route))
                        emit(state.copy(currentRoute = route))
                    }
                }
            }
        }

        is MainAction.SendTrackAction -> flow {
            // The handler is called without the flow collector, so this flow completes without
            // emitting any state.
            TrackActionSendHandler(intent, this@MainNavigationStateProcessor)()
        }
        is MainAction.OnReceiveDynamicLink -> flow {
            DynamicLinkHandler(
                action = intent,
                state = state,
                effects = action,
                processor = this@MainNavigationStateProcessor
            )(this)
        }
        is MainAction.NoOp -> flow {
            HideCampaignBadgeHandler(state, this@MainNavigationStateProcessor)(this)
        }
    }
    /**
     * The redirect is tried only when a quote exists. The synced flag is set and the effect is
     * sent only when navigate returns true, but clearSession runs in every case.
     */
    suspend fun redirectByAppLaunchTypeIfNeeded(
        applaunchType: NavigationTarget2,
        action: Channel<NavigationEffect>
    ) {
        if (orderSession.getCurrentQuote()?.let(applaunchType::navigate) == true) {
            maintenanceUseCase.setSynced(true)
            action.send(NavigationEffect.RedirectByAppLaunchType(applaunchType))
        }
        deepLinkNavigator.clearSession()
    }

    /**
     * Returns true only when neither tag is present. The tags are checked in order, so
     * POINT_NOT_OKI_DOKI wins if both are set, and each branch sends exactly one effect.
     */
    suspend fun switchToPointTab(
        state: MainState,
        action: Channel<NavigationEffect>
    ) = when {
        hasTag(state.loginAuth, ServiceMenuType.POINT_NOT_OKI_DOKI) -> false.also {
            action.send(NavigationEffect.ShowWebView(WebDestination.PointInquiry2))
        }
        hasTag(state.loginAuth, ServiceMenuType.POINT_INDUCE) -> false.also {
            action.send(NavigationEffect.ShowWebView(WebDestination.AppErrorPage))
        }
        else -> true.also {
            action.send(NavigationEffect.NavigateToScreen(TabKind.POINT))
        }
    }
}
