/*
 * Renders a screen with a gradient header and an app bar above a list of web menu entries, one for
 * each service the login is tagged for. State comes from a view model supplied through
 * LocalTelreTecViewModelFactory and is collected as Compose state, so the list is rebuilt when
 * loginAuth changes. Each entry opens a fixed web destination through the host activity. The back
 * button finishes that activity through finishActivityWithResultSlideOutRightDefault. Both actions
 * do nothing when no activity is found.
 */
package app.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.CommonAppBar
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui.getActivity
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.model.ServiceMenuType
import app.theme2.AppColors
import app.auth.state.WebDestination.GiftCardIndex
import app.auth.state.WebDestination.PremoIndex
import app.auth.state.WebDestination.QuoTicketIndex
import app.auth.state.WebDestination.TaxiTicketIndex
import telretec.LocalTelreTecViewModelFactory
import telretec.TelreTecEvent
import app.marketing.hasTag
import ui.core.AuthStoreEvent
import jp.co.jaldevik.my.R
import androidx.compose.ui.graphics.Brush

@Composable
fun TelreTecScreen() {
    // The composition local holds a function, and calling it yields the view model whose state
    // drives this screen.
    val viewModelStore = LocalTelreTecViewModelFactory.current()
    val state by viewModelStore.state.collectAsState()
    // Casts every AuthStoreEvent to TelreTecEvent, so passing any other event type throws
    // ClassCastException.
    val sendEvent = { event: AuthStoreEvent -> viewModelStore.sendEvent(event as TelreTecEvent) }

    // Reads the delegated state once, so all four hasTag checks below see the same snapshot.
    val localState = state
    // May be null; every click handler goes through context?.let, so taps are ignored when no
    // activity is found.
    val context = getActivity()

    // The header is the app bar height plus the extra space above it.
    val barHeight = 44.dp
    val extraHeight = 46.dp
    // 46.dp + 44.dp gives 90.dp, shared by the outer Box, the app bar and the gradient, so all
    // three stay the same height.
    val headerHeight = extraHeight + barHeight

    // listOfNotNull drops each untagged entry but keeps the fixed order of gift, PREMO, QUO and
    // taxi; a login tagged only for QUO and taxi gets two items, and one with no tags passes an
    // empty list to ItemList.
    val items = listOfNotNull(
        if (hasTag(localState.loginAuth, ServiceMenuType.JCB_GNAVI_GIFT_CARD)) {
            CommonShapeListItemContent(
                title = stringResource(R.string.telreTecGift),
                icon = R.drawable.ic_arrow_right,
                onClick = {
                    context?.let { activity ->
                        activity.openWebUrl(
                            webUrl = GiftCardIndex,
                        )
                    }
                },
                contentDescription = "JCB gift card menu",
            )
        } else null,
        if (hasTag(localState.loginAuth, ServiceMenuType.JCB_GNAVI_PREMO_CARD)) {
            CommonShapeListItemContent(
                title = stringResource(R.string.telreTecPremo),
                icon = R.drawable.ic_arrow_right,
                onClick = {
                    context?.let { activity ->
                        activity.openWebUrl(
                            webUrl = PremoIndex,
                        )
                    }
                },
                contentDescription = "JCB PREMO card menu",
            )
        } else null,
        if (hasTag(localState.loginAuth, ServiceMenuType.GNAVI_QUO_CARD)) {
            CommonShapeListItemContent(
                title = stringResource(R.string.telreTecQuo),
                icon = R.drawable.ic_arrow_right,
                onClick = {
                    context?.let { activity ->
                        activity.openWebUrl(
                            webUrl = QuoTicketIndex,
                        )
                    }
                },
                contentDescription = "JCB QUO card menu",
            )
        } else null,
        if (hasTag(localState.loginAuth, ServiceMenuType.GNAVI_TAXI_TICKETS)) {
            CommonShapeListItemContent(
                title = stringResource(R.string.telreTecTaxi),
                icon = R.drawable.ic_arrow_right,
                onClick = {
                    context?.let { activity ->
                        activity.openWebUrl(
                            webUrl = TaxiTicketIndex,
                        )
                    }
                },
                contentDescription = "Taxi ticket menu",
            )
        } else null,
    )

    // Stacks the header above the list, filling the screen with the background color.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
    ) {
        // Box layers its children, and the app bar's zIndex(10f) draws it above the gradient even
        // though the gradient is declared after it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .testTag("purchase_gift_card_screen")
        ) {
            CommonAppBar(
                modifier = Modifier
                    .height(headerHeight)
                    .zIndex(10f),
                title = stringResource(R.string.telreTecTitle),
                showBackButton = true,
                onBackClick = {
                    context?.let { activity ->
                        activity.finishActivityWithResultSlideOutRightDefault()
                    }
                }
            )

            // A vertical gradient from periwinkle at the top to blueHighlight at the bottom,
            // spread over the full 90.dp header behind the app bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                AppColors.periwinkle,
                                AppColors.blueHighlight,
                            ),
                        )
                    )
            )
        }

        // The list starts 32.dp below the header with 24.dp on each side, and it uses the border
        // color for both dividers and the shadow.
        ItemList(
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 24.dp)
                .testTag("purchase_gift_card_contents"),
            backgroundColor = AppColors.listItemBackground,
            shadowColor = AppColors.listBorder,
            dividerColor = AppColors.listBorder,
            withShadow = false,
            items = items,
        )
    }
}
