/*
 * Builds the point tab from the point store's state and sends user actions back to it as events.
 * On entering composition it sends one Initialize event. It then draws a list holding the point
 * card, the tabs pinned while scrolling and the chosen tab's content, under a loading indicator.
 * Effects from the store are collected separately and become error dialogs, browser and web view
 * launches and analytics calls. The caller's isLoading state is written from the store state on
 * every recomposition, and the caller's tap flag is cleared once read.
 */
package pointtop

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.NavigationType
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.marketing.hasTag
import app.model.ServiceMenuType
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.point.LocalPointViewModelFactory
import app.point.PointTopEffect
import app.point.PointTopEvent
import app.theme2.AppColors
import app.ui.CustomTab
import app.ui.LocalAppConfig
import app.ui.LoadingIndicator
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.pointuse.BenefitContent
import app.ui.pointuse.FlipCard
import app.ui.pointuse.PointUseArea
import app.ui.pointuse.pointAppBar
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.point.seltanor.SeltaNorActivity
import ui.core.use
import webview.state.buildRelayUrl

/**
 * The point tab: the point card of the point inquiry, then the collect tab (benefits, BrireVia
 * shops, banner) or the use tab (exchange menu and recommendations). [isHomePointAreaTapped]
 * opens it on the use tab once; [show] asks for a fresh load of the screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointTopScreen(
    isLoading: MutableState<Boolean>,
    isHomePointAreaTapped: MutableState<Boolean>,
    show: Boolean,
) {
    // Null without a hosting Activity; every navigation below then does nothing.
    val activity = getActivity()
    // One store gives the state to draw, the effect stream and the dispatch function.
    val (state, effects, dispatch) = use(LocalPointViewModelFactory.current())

    LaunchedEffect(Unit) {
        // Sends the tap flag as it stands at the first composition; analysis is always requested.
        dispatch(PointTopEvent.Initialize(analysisRequired = true, isRefreshScreen = show, isHomePointAreaTapped = isHomePointAreaTapped.value))
        // Cleared right after, so later entries into composition send false and the use tab opens
        // only for the tap that set it.
        isHomePointAreaTapped.value = false
    }
    // PointTopState.isError is true while an inquiry is still under way and none failed.
    isLoading.value = state.isError

    // Web destinations always go through the API call with the session flag set to true.
    val openWithSession: (WebDestination) -> Unit = { dispatch(PointTopEvent.WebViewLinkWithCallApiTapped(it.url, true)) }
    // The member site's relay pages: the limited original partners and the BrireVia shop list.
    val memberPage = "https://${LocalAppConfig.current.resolveMyjDomain()}/iss-pc/member/mypage/"
    Column(modifier = Modifier.fillMaxSize().background(AppColors.azure).testTag("point_top_screen")) {
        // The app bar's back callback opens the PointAbout web page.
        pointAppBar(onBackClick = { activity?.openWebUrl(WebDestination.PointAbout) })
        // The box lets the loading indicator lie over the list.
        Box {
            // The card item is left out unless the inquiry succeeded with data, so the list may
            // start with the tabs.
            LazyColumn {
                (state.pointInquiryData as? Resource.Success)?.data?.let { inquiry ->
                    item { FlipCard(inquiry) {} }
                }
                // Needs the experimental foundation opt-in; the solid background keeps scrolled
                // items from showing through the pinned tabs.
                stickyHeader {
                    Box(modifier = Modifier.background(AppColors.azure).padding(top = 32.dp, bottom = 24.dp)) {
                        // The click only dispatches; the highlighted tab changes when
                        // state.selectedTab comes back from the store.
                        CustomTab(
                            { dispatch(PointTopEvent.PointTabTapped(it, sendTrack = true)) },
                            state.selectedTab,
                            stringResource(R.string.pointTabTitleCollect),
                            stringResource(R.string.pointTabTitleUse),
                        )
                    }
                }
                // Whichever tab body is shown is a single list item, so it is composed as one
                // unit.
                item {
                    Column {
                        if (state.isLeftTabSelected) {
                            // Banner and courtesy data are null unless their inquiries succeeded;
                            // the SeltaNor entry shows only when the login auth has the
                            // LIMITED_ORIGINAL tag.
                            BenefitContent(
                                showSeltaNor = hasTag(state.loginAuth, ServiceMenuType.LIMITED_ORIGINAL),
                                bannerData = (state.pointBannerInquiryData as? Resource.Success)?.data?.bannerData,
                                selectedAccountCourtesySystemData = (state.courtesyStatus as? Resource.Success)?.data?.courtesySystemData,
                                onBenefitClick = { activity?.openWebUrl(WebDestination.StarMembersIndex) },
                                onSeltaNorClick = { activity?.let { it.startActivitySlideInBottom(Intent(it, SeltaNorActivity::class.java)) } },
                                onSeltaNorShopClick = { dispatch(PointTopEvent.SeltaNorShopLinkTapped(memberPage + "mypageJampOriginalRelay.html")) },
                                onBannerClick = { url -> activity?.openLink(url, external = true) },
                                onDestinationSelected = { dispatch(PointTopEvent.BrireViaShopItemTapped(it.url)) },
                                // The section's help icon opens the point program's description.
                                onShopClick = { activity?.let { it.startActivitySlideInBottom(it.navigation.couponIntent()) } },
                                onTopLinkClick = { dispatch(PointTopEvent.BrireViaTopLinkTapped(memberPage + "mypageRelay.html?transition=https://shop.example/index.html?")) },
                            )
                        } else {
                            // The recommendation list is empty until the exchange inquiry
                            // succeeds, and the point usage passed on below is null in that case.
                            PointUseArea(
                                recommendList = (state.pointExchangeInquiryData as? Resource.Success)?.data?.recommendList.orEmpty(),
                                showAnaService = true,
                                onWebUrlClick = openWithSession,
                                onRecommendClick = { url, withSession -> dispatch(PointTopEvent.WebViewLinkWithCallApiTapped(url, withSession)) },
                                // Every way to use the points, with the optional ones the exchange inquiry allows.
                                onPointAllClick = {
                                    val usage = (state.pointExchangeInquiryData as? Resource.Success)?.data?.pointUsageData
                                    activity?.let { it.startActivitySlideInBottom(it.navigation.pointIntent().putExtra("pointusagedata", usage)) }
                                },
                            )
                        }
                    }
                }
            }
            // Shown from state.isError, the same value that drives isLoading.
            LoadingIndicator(Modifier, state.isError)
        }
    }

    // Effects are collected for as long as the screen is composed; the web view effect passes its
    // URL under the TARGET_URL extra.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            // Confirming the error dialog sends the event that failed once more.
            is PointTopEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = { dispatch(effect.sourceEvent) },
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
            is PointTopEffect.OpenBrowserWithOnetimeToken -> activity?.let {
                // The relay URL is built from the app config, the target and the one-time token; a
                // null result opens nothing.
                NavigationType.EXTERNAL_LINK_WITH_BRACKET.buildRelayUrl(it.appConfig, effect.webUrl, effect.onetimeToken)
                    ?.let { url -> it.openLink(url, external = true) }
            }
            is PointTopEffect.OpenBannerBrowser -> activity?.openLink(effect.webUrl, external = true)
            is PointTopEffect.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(effect.analyticsState)
            is PointTopEffect.ApiSuccessForWebView -> activity?.let { it.startActivitySlideInRight(it.navigation.webViewIntent().putExtra("TARGET_URL", effect.webUrl)) }
        }
    }
}
