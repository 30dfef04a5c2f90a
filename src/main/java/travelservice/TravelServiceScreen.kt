/*
 * Builds the travel-services screen: a 90dp header with back navigation over a gradient, a
 * card-style list of external links, and a separate link row beneath it. On first composition it
 * sends one event to the store from LocalTravelServiceStore. It reads the store's state through
 * StateMapper, so a change in login state recomposes the screen. One list entry appears only when
 * hasTag matches that login state with the banner menu type. Every click either opens a web
 * destination or finishes the host activity.
 */
package travelservice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.marketing.hasTag
import app.auth.state.WebDestination
import app.model.ServiceMenuType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.state.StateMapper
import app.theme2.AppColors
import app.ui.CommonAppBar
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui.LinkText
import app.ui.getActivity
import jp.co.jaldevik.my.R
import travelservice2.LocalTravelServiceStore
import travelservice2.TravelServiceEvent

@Composable
fun TravelServiceScreen() {
    val store = LocalTravelServiceStore.current()
    // collectAsState subscribes this composable to the store's state, so each new state triggers
    // recomposition and the item list below is rebuilt from it.
    val state = StateMapper.map(store.state.collectAsState())
    // May be null; every click handler uses a safe call, so with no activity the links and back
    // button do nothing.
    val activity = getActivity()

    // Keyed on Unit, the effect runs once when the screen enters composition and is not relaunched
    // on recomposition; leaving and re-entering the screen sends the event again.
    LaunchedEffect(Unit) {
        store.sendEvent(TravelServiceEvent.TravelServiceEventSingleton)
    }

    // Each handler only maps a row to one WebDestination; opening the URL is left to the activity.
    val onJcbTravel: () -> Unit = {
        activity?.openWebUrl(WebDestination.JcbTravelIndex)
    }
    val onTravelLover: () -> Unit = {
        activity?.openWebUrl(WebDestination.TabiloverHome)
    }
    val onJBasket: () -> Unit = {
        activity?.openWebUrl(WebDestination.JBasketTravel)
    }
    val onServiceList: () -> Unit = {
        activity?.openWebUrl(WebDestination.ServiceSearch)
    }

    // Built fresh on each recomposition rather than remembered, so it always reflects the current
    // login state; rows are shown in insertion order.
    val items = mutableListOf<CommonShapeListItemContent>()
    val authState = state.loginAuth
    // Gate for the first row: when the check passes the list has three rows, otherwise two,
    // starting with the next always-added entry.
    if (hasTag(
            authState,
            ServiceMenuType.TIEUP_TRAVIA_BANNER,
        )
    ) {
        items.add(
            CommonShapeListItemContent(
                title = stringResource(R.string.serviceInfoJCBTravel),
                onClick = onJcbTravel,
                endIcon = R.drawable.ic_external_link,
                testTag = "jcb_travel_cell",
            ),
        )
    }
    // This row and the next are added unconditionally, whatever the login state.
    items.add(
        CommonShapeListItemContent(
            title = stringResource(R.string.serviceInfoTravelLover),
            onClick = onTravelLover,
            endIcon = R.drawable.ic_external_link,
            testTag = "travel_lover_cell",
        ),
    )
    items.add(
        CommonShapeListItemContent(
            title = stringResource(R.string.serviceInfoJBasket),
            onClick = onJBasket,
            endIcon = R.drawable.ic_external_link,
            testTag = "jBasket_cell",
        ),
    )

    // Stacks header, list and link from the top on an azure background that fills the screen.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.azure),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .testTag("travel_service_screen"),
            ) {
                // Kept above the gradient header that follows in the same box
                CommonAppBar(
                    modifier = Modifier
                        .height(90.dp)
                        .zIndex(10f),
                    title = stringResource(R.string.serviceInfoTitle),
                    showBackButton = true,
                    onBackClick = {
                        activity?.finishActivityWithResultSlideOutRightDefault()
                    },
                )
                // In a Box later children draw over earlier ones, so without the app bar's zIndex
                // this gradient would cover it; both share the 90dp height and full width, making
                // the gradient the header's backdrop.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    AppColors.periwinkle,
                                    AppColors.blueHighlight,
                                ),
                            ),
                        ),
                )
            }
            ItemList(
                items = items,
                backgroundColor = AppColors.white,
                dividerColor = AppColors.lightGray,
                withShadow = false,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
            )
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 24.dp),
            ) {
                // Placed outside ItemList so it is not styled as a list row; its Row uses the same
                // 24dp horizontal padding as the list, so their edges line up.
                LinkText(
                    text = stringResource(R.string.serviceInfoServiceList),
                    iconRes = R.drawable.ic_external_link,
                    onClick = onServiceList,
                    contentAlignment = Alignment.CenterEnd,
                    modifier = Modifier.testTag("service_list_link"),
                )
            }
        },
    )
}
