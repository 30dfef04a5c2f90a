/*
 * Renders the point-usage screen: a top bar with a close button, a scrolling column of option
 * cards, and a loading overlay. UsePointContent gets a UsePointFeature from
 * UsePointLocals.LocalViewModelFactory and reads its state only for the loading flag. It handles
 * the feature's effects either by opening a web screen or by showing an error dialog.
 * PointUsageItem builds each card, and tapping a card dispatches a PointExchangeInquiryForWebView
 * event that names a WebDestination. Two cards are always shown, and two more appear only when
 * flags in the PointUsageData intent extra are true.
 */
package app.modal.close

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.model.PointUsageData
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItem
import app.ui.CommonShapeListItemContent
import app.ui.StatusIndicator
import app.ui.ToolbarButtons
import app.ui.getActivity
import app.ui.pointuse.TopAppBar
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import app.navigation.startActivityWithFade
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import ui.usepoint.UsePointEffect
import ui.usepoint.UsePointFeature
import ui.usepoint.UsePointLocals
import ui.usepoint.UsePointRoute

/**
 * isEnabled does not gate the click, which is always attached; a true value adds a StatusIndicator
 * and raises the bottom padding from 24.dp to 40.dp. Child test tags are the given testTag plus a
 * suffix, so "goods_list_area" gives "goods_list_area_icon", and the default empty tag gives just
 * "_icon".
 */
@Composable
fun PointUsageItem(
    iconId: Painter, title: String, text: String, linkText: String,
    isEnabled: Boolean = false,
    onClick: () -> Unit = {},
    testTag: String = "") {
    // The indicator is emitted before the Column in the caller's layout, so in a parent Column it
    // sits directly above the card.
    if (isEnabled) {
        StatusIndicator(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppColors.lightGray,
        )
    }
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = if (isEnabled) 40.dp else 24.dp)
            .testTag(testTag)
    ) {
        Row {
            Image(
                painter = iconId,
                contentDescription = iconId.toString(),
                modifier = Modifier
                    .size(width = 24.dp, height = 24.dp)
                    .testTag("${testTag}_icon"),
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("${testTag}_title"),
                style = IconSize.SIZE_16.bold(),
            )
        }
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 16.dp)
                .testTag("${testTag}_description"),
            style = IconSize.SIZE_12.regular(),
        )
        // The whole rounded box takes taps through clickableOnce, and the same onClick is also
        // handed to the list item inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.itemBackground)
                .clickableOnce(onClick = onClick)
        ) {
            CommonShapeListItem(
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
                commonShapeListItemContent = CommonShapeListItemContent(
                    title = linkText,
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onClick,
                    testTag = "${testTag}_box"
                )
            )
        }
    }
}

@Composable
fun UsePointContent() {
    // The composition local holds a factory that is invoked here, so a provider for
    // LocalViewModelFactory must be set above this composable.
    val feature: UsePointFeature = UsePointLocals.LocalViewModelFactory.current()
    // Reading value subscribes this composable to the state, so it recomposes on every change,
    // though only isLoading is used below.
    val state = feature.state.collectAsState().value
    val effects = feature.effects()
    // Used as the remember key for each click lambda, so a lambda is rebuilt only when this
    // reference is no longer equal to the previous one.
    val dispatch = feature::sendEvent

    // The activity may be null; every later use goes through a safe call, so effects are then
    // ignored and item is null.
    val activity = getActivity()
    val scrollState = rememberScrollState()
    // Flags for the optional menu entries come with the launching intent
    val item = activity?.getIntent()?.getParcelableExtra<PointUsageData>("pointusagedata")

    // Each effect is matched by type; the when is exhaustive only over the two cases shown.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is UsePointEffect.ApiSuccessForWebView -> {
                // Inside the safe call the activity is known to be non-null, so its navigation
                // builds an intent for the URL the effect carries, which is then started with a
                // fade.
                activity?.startActivityWithFade(activity.navigation.webIntent(effect.webUrl))
            }
            is UsePointEffect.ShowErrorDialog -> {
                // The dialog cannot be dismissed, and every callback passed here is a no-op, so
                // the only inputs are the error and the event that caused it.
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    dismissable = false,
                    beforeAction = {},
                    afterAction = {},
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = {},
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false,
                    ),
                )
            }
        }
    }

    // The close action receives the possibly null activity.
    TopAppBar(
        appBarTitle = stringResource(id = R.string.pointTabTitleUse),
        isNavigable = false,
        actions = {
            ToolbarButtons.closeButton(CloseModalAction(activity))
        },
    )

    // Padding comes before background, so the background starts below the 90.dp gap; the scroll
    // comes after it, so the background stays on the viewport while the content scrolls.
    Column(modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .padding(top = 90.dp)
        .background(AppColors.screenBackground)
        .verticalScroll(scrollState)
        .testTag("use_point_screen")) {
        Spacer(Modifier.height(8.dp))
        // This card alone passes isEnabled = false, so it has no StatusIndicator and keeps 24.dp
        // bottom padding.
        PointUsageItem(iconId = painterResource(id = R.drawable.ic_point_list),
            title = stringResource(id = R.string.listSelection),
            text = stringResource(id = R.string.listSelectionExplanation),
            linkText = stringResource(id = R.string.listSelection),
            isEnabled = false,
            onClick = remember(dispatch) {
                {
                    // Each card differs only in the WebDestination it sends; this one asks for
                    // PointExchangeCourseList.
                    dispatch(UsePointRoute.PointExchangeInquiryForWebView(WebDestination.PointExchangeCourseList))
                }
            },
            testTag = "goods_list_area"
        )
        PointUsageItem(iconId = painterResource(id = R.drawable.ic_point_digital_gift),
            title = stringResource(id = R.string.exchangeDigitalGift),
            text = stringResource(id = R.string.exchangeDigitalGiftExplanation),
            linkText = stringResource(id = R.string.exchangeDigitalGift),
            isEnabled = true,
            onClick = remember(dispatch) {
                {
                    // Same event shape, with destination PointElectronicGiftList.
                    dispatch(UsePointRoute.PointExchangeInquiryForWebView(WebDestination.PointElectronicGiftList))
                }
            },
            testTag = "digital_gift_area"
        )
        // Comparing to true hides the card when the intent had no extra, when the flag is null,
        // and when it is false.
        if (item?.prepaidChargeEnableSign == true) {
            PointUsageItem(
                iconId = painterResource(id = R.drawable.ic_prepaid_card_charge),
                title = stringResource(id = R.string.prepaidCardCharge),
                text = stringResource(id = R.string.prepaidCardChargeExplanation),
                linkText = stringResource(id = R.string.prepaidCardCharge),
                isEnabled = true,
                onClick = remember(dispatch) {
                    {
                        // Requests the PointChargeItemList destination.
                        dispatch(UsePointRoute.PointExchangeInquiryForWebView(WebDestination.PointChargeItemList))
                    }
                },
                testTag = "prepaid_card_charge_area"
            )
        }
        // Same null-or-false rule as the prepaid card, applied to a separate flag.
        if (item?.itemNoInputRequestEnableSign == true) {
            PointUsageItem(
                iconId = painterResource(id = R.drawable.ic_product_number_enter),
                title = stringResource(id = R.string.productNumberEnter),
                text = stringResource(id = R.string.productNumberEnterExplanation),
                linkText = stringResource(id = R.string.productNumberEnterLink),
                isEnabled = true,
                onClick = remember(dispatch) {
                    {
                        // Requests the PointExchangeItemId destination; this card's link text uses
                        // its own string rather than repeating the title.
                        dispatch(UsePointRoute.PointExchangeInquiryForWebView(WebDestination.PointExchangeItemId))
                    }
                },
                testTag = "input_goods_number_area"
            )
        }
    }
    // Emitted after the list and driven only by state.isLoading, so it is shown or hidden on every
    // state change.
    LoadingScreen(isLoading = state.isLoading)
}
