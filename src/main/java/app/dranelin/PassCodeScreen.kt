/*
 * Renders a passcode menu screen. showPassCodeScreen reads the current store state, derives three
 * visibility flags from menu tags on state.loginAuth and a debit flag from its frameNo, and passes
 * them with navigation callbacks to showPassCodeMenu. showPassCodeMenu stacks an inquiry section
 * (showPassCodeInquiry, which falls back to showPinInquiryDestination when PIN inquiry is off)
 * above a change-procedures section (showPassCodeChangeProcedures). The lower composables keep no
 * state of their own; they only branch on booleans and forward clicks. All navigation lives in the
 * lambdas built in showPassCodeScreen: web intents slide in from the bottom, and the two native
 * activities slide in from the right.
 */
package app.dranelin

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.page.AppBar
import com.google.accompanist.insets.navigationBarsPadding
import app.ui.AreaTitle
import app.ui.CommonShapeListItemContent
import app.ui.ItemCell
import app.ui.LinkText
import app.ui.StatusIndicator
import app.ui.getActivity
import app.auth.state.WebDestination
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.mypage.passcode.PassCodePhoneRequestActivity
import jp.co.jaldevik.my.ui.mypage.passcode.DraneLinActivity
import app.marketing.hasTag
import app.model.AccountType
import app.model.ServiceMenuType
import ui.core.AuthStoreEvent
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import ui.passcode.PassCodeLocals.localPassCodeModelFactory
import ui.passcode.PassCodeState
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Draws the notice block that showPassCodeInquiry shows in place of the PIN inquiry item. It has a
 * heading row with an icon, a message row and an optional link row. With showConfirmation false,
 * only the first two rows are drawn and onConfirmClick is never reachable.
 */
@Composable
fun showPinInquiryDestination(
    showConfirmation: Boolean,
    onConfirmClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .background(AppColors.surface)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
    ) {
        // The heading row puts the image, a 4.dp gap and the text side by side, and centers the
        // text vertically against the icon's height.
        Row(modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_alert_dialog),
                contentDescription = "Common Alert Dialog Icon",
                modifier = Modifier.testTag("passcode_pin_inquiry_destination_icon"),
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.passCodePinInquiryDestination),
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .testTag("passcode_pin_inquiry_destination"),
                style =
                    IconSize.SIZE_14.createWithSize(
                        color = AppColors.royalBlue,
                    ),
            )
        }
        Row(modifier = Modifier.padding(bottom = 24.dp)) {
            Text(
                text = stringResource(R.string.passCodePinInquiry),
                modifier =
                    Modifier
                        .testTag("passcode_pin_inquiry_message"),
                style =
                    IconSize.SIZE_14.createWithDensity(
                        color = AppColors.cloud,
                    ),
            )
        }
        // From showPassCodeScreen this flag is the MENU_TOP_CUSTOMER_INQUIRY tag check, so the
        // link to the customer-info web page only appears for logins carrying that tag.
        if (showConfirmation) {
            Row(modifier = Modifier.padding(bottom = 24.dp)) {
                LinkText(
                    text = stringResource(R.string.passCodeConfirmationOfDestination),
                    iconRes = R.drawable.ic_arrow_right,
                    onClick = { onConfirmClick() },
                    textStyle =
                        IconSize.SIZE_14.createWithSize(
                            color = AppColors.royalBlue,
                        ),
                    contentAlignment = Alignment.CenterEnd,
                    testTag = "passcode_confirmation_of_destination",
                )
            }
        }
    }
}

/**
 * Emits its title and spacers straight into the caller's layout, so it relies on being called
 * inside a Column, as showPassCodeMenu does. The card always holds the first item. When
 * hideSevenAtmProcedure is false, the card also gets the ATM item and four note rows, all inside
 * the same rounded card.
 */
@Composable
fun showPassCodeChangeProcedures(
    hideSevenAtmProcedure: Boolean,
    onPassCodeProcedureClick: () -> Unit,
    onSevenAtmClick: () -> Unit,
) {
    // The 32.dp gap separates this section from the inquiry section that showPassCodeMenu places
    // above it.
    Spacer(Modifier.height(32.dp))
    AreaTitle(areaTitle = stringResource(R.string.passCodeChangeTitle))
    Spacer(Modifier.height(20.dp))
    // clip comes before background so the card fill is drawn inside the 8.dp rounded corners; in
    // the other order the fill would paint square corners.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.cardSurface),
    ) {
        // Shown whatever the flag, so debit and non-debit accounts both reach
        // onPassCodeProcedureClick here.
        ItemCell(
            modifier =
                Modifier
                    .background(AppColors.cardSurface)
                    .testTag("passcode_phone_procedure"),
            itemContent =
                CommonShapeListItemContent(
                    title = stringResource(R.string.passCodeDraneLin),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onPassCodeProcedureClick,
                ),
        )
        // Everything up to the last note row belongs to this branch. For example, isDebit true in
        // showPassCodeScreen makes this false, leaving a one-item card.
        if (!hideSevenAtmProcedure) {
            StatusIndicator()
            // The end icon here differs from the arrow on the first item, and the click goes to
            // onSevenAtmClick, which showPassCodeScreen opens as a web page.
            ItemCell(
                modifier =
                    Modifier
                        .background(AppColors.cardSurface)
                        .testTag("passcode_seven_ATM_procedure"),
                itemContent =
                    CommonShapeListItemContent(
                        title = stringResource(R.string.passCodeSevenATMProcedure),
                        endIcon = R.drawable.ic_external_link,
                        onClick = onSevenAtmClick,
                    ),
            )
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 16.dp)) {
                StatusIndicator()
            }
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp)) {
                Text(
                    text = stringResource(R.string.passCodeProcedure),
                    modifier = Modifier.testTag("passcode_procedure"),
                    style =
                        IconSize.SIZE_12.createWithSize(
                            color = AppColors.blue,
                        ),
                )
            }
            // Each note row pairs a separate marker string with its content text, both in the teal
            // SIZE_12 density style. The pattern repeats four times, with test tags kome_mark1 to
            // kome_mark4, so UI tests can find each part on its own.
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp)) {
                Text(
                    text = stringResource(R.string.kome),
                    modifier = Modifier.testTag("kome_mark1"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
                Text(
                    text = stringResource(R.string.passCodeProcedureContentICCard),
                    modifier = Modifier.testTag("passcode_procedure_content_ic_card"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
            }
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp)) {
                Text(
                    text = stringResource(R.string.kome),
                    modifier = Modifier.testTag("kome_mark2"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
                Text(
                    text = stringResource(R.string.passCodeProcedureContentICTap),
                    modifier = Modifier.testTag("passcode_procedure_content_ic_tap"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
            }
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp)) {
                Text(
                    text = stringResource(R.string.kome),
                    modifier = Modifier.testTag("kome_mark3"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
                Text(
                    text = stringResource(R.string.passCodeProcedureContentPassCodeChange),
                    modifier = Modifier.testTag("passcode_procedure_content_pass_code_change"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
            }
            // The last note row uses 24.dp bottom padding instead of 8.dp, so it sets the spacing
            // between the final text and the card's bottom edge.
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 24.dp)) {
                Text(
                    text = stringResource(R.string.kome),
                    modifier = Modifier.testTag("kome_mark4"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
                Text(
                    text = stringResource(R.string.passCodeProcedureContentSevenATMBank),
                    modifier = Modifier.testTag("passcode_procedure_content_seven_atm_bank"),
                    style =
                        IconSize.SIZE_12.createWithDensity(
                            color = AppColors.teal,
                        ),
                )
            }
        }
    }
}

/**
 * Builds the scrollable body: a full-width box on the screen background holding one column with
 * the inquiry section followed by the change section. It passes its flags and callbacks through
 * unchanged except for renaming. For example, onPinExplanationClick becomes
 * onInternetRequestClick, so the internet-request item opens the PIN explanation page.
 */
@Composable
fun showPassCodeMenu(
    showPinInquiry: Boolean,
    showTopCustomerInquiry: Boolean,
    showPin: Boolean,
    isDebit: Boolean,
    onPinInquiryInputClick: () -> Unit,
    onCustomerInfoClick: () -> Unit,
    onPinExplanationClick: () -> Unit,
    onPhoneRequestClick: () -> Unit,
    onDraneLinClick: () -> Unit,
    onSevenBankGuideClick: () -> Unit,
) {
    // rememberScrollState keeps the scroll position across recompositions, so a new state emission
    // that changes the flags does not reset the scroll.
    val scrollState = rememberScrollState()
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppColors.screenBackground),
    ) {
        // verticalScroll is applied before padding, so the padding sits inside the scrolled
        // content and moves with it. navigationBarsPadding comes last and adds the inset on top of
        // the 40.dp bottom padding, so the final items can scroll clear of the navigation bar.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
                    .navigationBarsPadding(),
        ) {
            showPassCodeInquiry(
                showPinInquiry = showPinInquiry,
                showTopCustomerInquiry = showTopCustomerInquiry,
                showPin = showPin,
                onPinInquiryClick = onPinInquiryInputClick,
                onPhoneRequestClick = onPhoneRequestClick,
                onCustomerInfoClick = onCustomerInfoClick,
                onInternetRequestClick = onPinExplanationClick,
            )
            // Debit accounts only get the phone procedure
            showPassCodeChangeProcedures(
                hideSevenAtmProcedure = isDebit,
                onPassCodeProcedureClick = onDraneLinClick,
                onSevenAtmClick = onSevenBankGuideClick,
            )
        }
    }
}

/**
 * Inquiry section with two exclusive layouts. When showPinInquiry is true, a single inquiry item
 * is drawn and showTopCustomerInquiry and showPin have no effect. Otherwise it draws the
 * destination notice, an indicator, an optional internet-request item followed by another
 * indicator, and finally the phone-request item.
 */
@Composable
fun showPassCodeInquiry(
    showPinInquiry: Boolean,
    showTopCustomerInquiry: Boolean,
    showPin: Boolean,
    onPinInquiryClick: () -> Unit,
    onInternetRequestClick: () -> Unit,
    onPhoneRequestClick: () -> Unit,
    onCustomerInfoClick: () -> Unit,
) {
    AreaTitle(areaTitle = stringResource(R.string.passCodeInquiryTitle))
    Spacer(Modifier.height(20.dp))
    // Unlike the change card, this column paints no background of its own. The clip only rounds
    // the children, and each child draws its own surface color.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp)),
    ) {
        if (showPinInquiry) {
            ItemCell(
                modifier =
                    Modifier
                        .background(AppColors.surface)
                        .testTag("passcode_inquiry"),
                itemContent =
                    CommonShapeListItemContent(
                        title = stringResource(R.string.passCodeInquiry),
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = onPinInquiryClick,
                    ),
            )
        } else {
            // Worked case: showPinInquiry false, showTopCustomerInquiry true and showPin false
            // yields the notice with its link, then a StatusIndicator, then only the phone-request
            // item.
            showPinInquiryDestination(
                showConfirmation = showTopCustomerInquiry,
                onConfirmClick = onCustomerInfoClick,
            )
            StatusIndicator()
            // The second StatusIndicator is inside this branch, so when showPin is false only one
            // indicator separates the notice from the phone item.
            if (showPin) {
                ItemCell(
                    modifier =
                        Modifier
                            .background(AppColors.surface)
                            .testTag("passcode_internet_request"),
                    itemContent =
                        CommonShapeListItemContent(
                            title = stringResource(R.string.passCodeInternetRequest),
                            endIcon = R.drawable.ic_arrow_right,
                            onClick = onInternetRequestClick,
                        ),
                )
                StatusIndicator()
            }
            // The phone-request item appears in every case where the PIN inquiry item does not, so
            // that path is always offered.
            ItemCell(
                modifier =
                    Modifier
                        .background(AppColors.surface)
                        .testTag("passcode_phone_request"),
                itemContent =
                    CommonShapeListItemContent(
                        title = stringResource(R.string.passCodePhoneRequest),
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = onPhoneRequestClick,
                    ),
            )
        }
    }
}

/**
 * Entry composable. It takes the hosting activity and the passcode store, collects the store
 * state, and turns it into flags and navigation callbacks for showPassCodeMenu.
 */
@Composable
fun showPassCodeScreen() {
    // activity can be null. Every callback and the back action use a safe call, so with no
    // activity, back and item clicks do nothing instead of throwing.
    val activity = getActivity()
    // The store comes from whatever factory the composition local currently provides, so callers
    // or tests can supply their own store by providing a different factory.
    val store = localPassCodeModelFactory.current()
    // collectAsState subscribes to the store's state flow, and each new emission recomposes this
    // function with the fresh state, which recomputes the flags below.
    val state = store.state.collectAsState().value
    val sendEvent: (AuthStoreEvent) -> Unit = {
        store.sendEvent(it as PassCodeState)
    }

    // The back button finishes the hosting activity through the shared slide-out-right helper, not
    // through a navigation stack.
    AppBar(
        appBarTitle = stringResource(R.string.passCodeTitle),
        onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() },
        showBackButton = true,
    )
    Column(
        modifier = Modifier.fillMaxWidth().testTag("pass_code_screen"),
    ) {
        Spacer(Modifier.height(90.dp))
        // The three flags are plain checks of menu tags on state.loginAuth, made on every
        // recomposition. The menu is therefore driven entirely by the service menu types attached
        // to the current login.
        val showPinInquiry =
            hasTag(state.loginAuth, ServiceMenuType.MENU_PIN_INQUIRY)
        val showTopCustomerInquiry =
            hasTag(state.loginAuth, ServiceMenuType.MENU_TOP_CUSTOMER_INQUIRY)
        val showPin = hasTag(state.loginAuth, ServiceMenuType.MENU_PIN)
        showPassCodeMenu(
            showPinInquiry = showPinInquiry,
            showTopCustomerInquiry = showTopCustomerInquiry,
            showPin = showPin,
            isDebit = state.loginAuth?.appServiceData?.frameNo == AccountType.DEBIT,
            onPinInquiryInputClick = {
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(WebDestination.PinInquiryInput),
                )
            },
            onCustomerInfoClick = {
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(
                        WebDestination.CustomerInfoPostAnchor,
                    ),
                )
            },
            onPinExplanationClick = {
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(WebDestination.PinExplanation),
                )
            },
            onPhoneRequestClick = {
                activity?.startActivitySlideInRight(
                    Intent(activity, PassCodePhoneRequestActivity::class.java),
                )
            },
            onDraneLinClick = {
                activity?.startActivitySlideInRight(
                    Intent(activity, DraneLinActivity::class.java),
                )
            },
            onSevenBankGuideClick = {
                activity?.startActivitySlideInBottom(
                    activity.navigation.webIntent(WebDestination.SevenBankUsageGuide),
                )
            },
        )
    }
}
