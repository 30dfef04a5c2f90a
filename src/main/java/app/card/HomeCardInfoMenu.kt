/*
 * Builds the home screen's card-service menu for the given login state and passes it to a layout
 * of a titled shape list followed by a row of icons. ShowCardInfoMenu makes two lists: a shape
 * list that always holds the travel-service entry, and an icon list that always holds the ticket
 * entry. Entries are added to each list according to the hasAnyTag and hasTag checks on loginAuth.
 * Every tap reports its AnalyticsEvent through onAnyCellTapped first, then opens a screen only if
 * an activity was found. ShowServiceMenuList renders both lists under a heading.
 */
package app.card

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.marketing.hasAnyTag
import app.marketing.hasTag
import app.auth.state.WebDestination
import app.model.AnalyticsEvent
import app.model.LoginAuth
import app.model.ServiceMenuType
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AppShapeColumn
import app.ui.CommonMenuItemContent
import app.ui.CommonShapeListItemContent
import app.ui.getActivity
import jp.co.jaldevik.my.ui.cardinfo.telretec.TelreTecActivity
import jp.co.jaldevik.my.ui.cardinfo.travelservice.TravelServiceActivity

/**
 * The two lists are plain mutable lists built in the composable body, so they are rebuilt and
 * their tag checks rerun on every recomposition.
 */
@Composable
fun ShowCardInfoMenu(
    modifier: Modifier = Modifier,
    loginAuth: LoginAuth?,
    onAnyCellTapped: (event: AnalyticsEvent) -> Unit
) {
    //region Context
    val activity = getActivity()
    //endregion
    val shapeListMenu: MutableList<CommonShapeListItemContent> =
        mutableListOf<CommonShapeListItemContent>(
            CommonShapeListItemContent(
                title = stringResource(id = jp.co.jaldevik.my.R.string.travelService),
                endIcon = jp.co.jaldevik.my.R.drawable.ic_arrow_right,
                onClick = {
                    // region Analytics
                    onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_TRAVEL)
                    // endregion
                    // region Intent
                    if (activity != null) {
                        // The analytics callback above fires even when activity is null; only this
                        // navigation is skipped.
                        val intent: Intent = Intent(activity, TravelServiceActivity::class.java)
                        // Native screens slide in from the right, while the web destinations below
                        // slide in from the bottom.
                        activity.startActivitySlideInRight(intent)
                    }
                    // endregion
                },
                testTag = "jcb_travel_service"
            )
        ).also { items ->
            if (
                !hasAnyTag(
                    loginAuth, ServiceMenuType.JCB_GNAVI_GIFT_CARD,
                    ServiceMenuType.JCB_GNAVI_PREMO_CARD,
                    ServiceMenuType.GNAVI_QUO_CARD,
                    ServiceMenuType.GNAVI_TAXI_TICKETS
                )
            ) return@also

            // Inserting at index 0 puts the gift and taxi ticket entry above travel, so the shape
            // list is either [travel] or [gift/taxi, travel]. The entry is added when hasAnyTag
            // reports any of the four gift, premo, QUO or taxi menu types.
            items.add(
                index = 0,
                element = CommonShapeListItemContent(
                    title = stringResource(id = jp.co.jaldevik.my.R.string.giftsAndTaxiTicket),
                    endIcon = jp.co.jaldevik.my.R.drawable.ic_arrow_right,
                    onClick = {
                        // region Analytics
                        onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_GIFT)
                        // endregion
                        if (activity != null) {
                            val intent: Intent = Intent(activity, TelreTecActivity::class.java)
                            activity.startActivitySlideInRight(intent)
                        }
                    },
                    testTag = "jcb_gift_taxi_ticket_service"
                )
            )
        }

    // Ticket is always first, and the optional entries are appended in a fixed order: insurance,
    // investment, calendar. For example, with only the TORANOKO and ORIGINAL_CALENDAR tags the
    // order is ticket, investment, calendar. There are at most four entries.
    val iconMenu: MutableList<CommonMenuItemContent> =
        mutableListOf<CommonMenuItemContent>(
            CommonMenuItemContent(
                title = stringResource(id = jp.co.jaldevik.my.R.string.ticketJCB),
                imageVector = jp.co.jaldevik.my.R.drawable.ic_ticket,
                onTapped = {
                    // region Analytics
                    onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_TICKET)
                    // endregion
                    if (activity != null) {
                        // Web destinations open through the intent that
                        // activity.navigation.webIntent builds for the given WebDestination, not
                        // through a direct Activity class.
                        activity.startActivitySlideInBottom(
                            activity.navigation.webIntent(WebDestination.TJcbTop)
                        )
                    }
                }
            )
        ).also { items ->
            if (hasTag(loginAuth, ServiceMenuType.GNAVI_HOKEN_WEB)) {
                // Without an index, the entry is appended after whatever is already in the list.
                items.add(
                    element = CommonMenuItemContent(
                        title = stringResource(id = jp.co.jaldevik.my.R.string.insuranceMenu),
                        imageVector = jp.co.jaldevik.my.R.drawable.ic_my_relief_setting,
                        onTapped = {
                            // region Analytics
                            onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_INSURANCE)
                            // endregion
                            if (activity != null) {
                                activity.startActivitySlideInBottom(
                                    activity.navigation.webIntent(WebDestination.MypageGuideInsurance)
                                )
                            }
                        }
                    )
                )
            }

            // These checks are independent of each other, so any combination of the three optional
            // entries can appear.
            if (hasTag(loginAuth, ServiceMenuType.GNAVI_TORANOKO)) {
                items.add(
                    element = CommonMenuItemContent(
                        title = stringResource(id = jp.co.jaldevik.my.R.string.investmentMenu),
                        imageVector = jp.co.jaldevik.my.R.drawable.ic_investment,
                        onTapped = {
                            // region Analytics
                            onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_INVESTMENT)
                            // endregion
                            if (activity != null) {
                                activity.startActivitySlideInBottom(
                                    activity.navigation.webIntent(WebDestination.MypageToranoko)
                                )
                            }
                        }
                    )
                )
            }

            // The calendar entry opens the PamphletList web destination.
            if (hasTag(loginAuth, ServiceMenuType.GNAVI_ORIGINAL_CALENDAR)) {
                items.add(
                    element = CommonMenuItemContent(
                        title = stringResource(id = jp.co.jaldevik.my.R.string.calendarMenu),
                        imageVector = jp.co.jaldevik.my.R.drawable.ic_calendar_reception,
                        onTapped = {
                            // region Analytics
                            onAnyCellTapped(AnalyticsEvent.HOME_C_CARD_INFO_CALENDER)
                            // endregion
                            if (activity != null) {
                                activity.startActivitySlideInBottom(
                                    activity.navigation.webIntent(WebDestination.PamphletList)
                                )
                            }
                        }
                    )
                )
            }
        }


    // Both lists are passed as built, and no list is filtered or reordered after this point.
    ShowServiceMenuList(
        modifier = modifier,
        shapeListMenu = shapeListMenu,
        iconMenu = iconMenu
    )
}

/**
 * Lays out the heading, the shape list and the icon row in a single column, using the caller's
 * modifier only on that column.
 */
@Composable
fun ShowServiceMenuList(
    modifier: Modifier = Modifier,
    shapeListMenu: MutableList<CommonShapeListItemContent>,
    iconMenu: MutableList<CommonMenuItemContent>
) {
    Column(
        modifier = modifier
    ) {
        // The heading carries a test tag, so UI tests can find the section.
        Text(
            text = stringResource(id = jp.co.jaldevik.my.R.string.jcbService),
            style = IconSize.SIZE_14.toTextStyle(),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag(
                    tag = "jcb_service_title"
                ),
        )

        AppShapeColumn(
            dividerColor = AppColors.divider,
            backgroundColor = AppColors.cardBackground,
            shapeListItems = shapeListMenu
        )

        // A 16dp gap separates the shape list from the icon row.
        Spacer(modifier = Modifier.height(height = 16.dp))

        ShowMenuItems(
            menuItems = iconMenu
        )
    }
}
