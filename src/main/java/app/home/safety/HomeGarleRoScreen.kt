/*
 * Builds the safety and support part of the home screen from the credit home store's state. It
 * reads one state snapshot per composition and uses it to decide which alert rows and restriction
 * switches appear. Every tap handler first dispatches an AnyEventActioned analytics event and then
 * either starts a screen through the activity's navigation helpers or sends a switch event to the
 * store. Switch positions change only when the store emits a new state. A lifecycle check
 * dispatches Resume when the screen starts again after the process left the started state.
 */
package app.home.safety

import app.credit.home.CreditHomeEvent
import app.credit.home.currentStateProcessor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import android.content.Intent
import extensions.getFirstCardSelfUser
import extensions.hasServices
import extensions.isAccountType
import extensions.isHoujin
import app.auth.state.data
import app.marketing.hasAnyFrameType
import app.garlero.columns.ColumnItemType
import app.garlero.columns.ColumnsMenu
import restriction.needUpdate
import restriction.requiredAccess
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.CardUsageNotificationActivity
import jp.co.jaldevik.my.ui.safetysetting.lordelio.LordeLioActivity
import jp.co.jaldevik.my.ui.safetysetting.sydenix.SydeNixActivity
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.model.AnalyticsEvent
import app.model.AccountType
import app.model.ServiceMenuType
import app.theme2.AppColors
import app.theme2.IconSize
import app.auth.state.WebDestination
import app.home.cards.HomeBSafeSetCardInfo
import app.home.cards.NetShoppingRestrictionSwitch
import app.home.cards.RestrictionSwitch
import app.home.cards.ShowStatusContainer
import app.home.cards.SupportSection

@Composable
fun HomeGarleRoScreen() {
    // Activity may be null. Each navigation call is wrapped in activity?.let, so with no activity
    // the analytics event is still sent but no screen opens.
    val activity = getActivity()
    val store = currentStateProcessor()
    // Collecting the store's state flow makes the composable recompose on each emission. The lines
    // below read it only through this snapshot.
    val homeState = store.state.collectAsState()
    // Every handler in this screen reaches the store only through this wrapper around sendEvent.
    val dispatch: (CreditHomeEvent) -> Unit = { event -> store.sendEvent(event) }
    val state = homeState.value

    // Keeps the last two process lifecycle states to detect a return from background
    val lifecycleStates = remember { ArrayDeque<Lifecycle.State?>(listOf(null, null)) }

    // Each lifecycle event appends the process lifecycle's current state and drops the oldest, so
    // the deque always holds exactly the two latest readings. It starts as two nulls.
    LifecycleEventEffect { _, lifecycleEvent ->
        lifecycleStates.addLast(ProcessLifecycleOwner.get().lifecycle.currentState)
        lifecycleStates.removeFirst()
        // Only STARTED matches; RESUMED does not. For example, with the readings [null, CREATED]
        // an ON_START sends Resume, but with [STARTED, RESUMED] it does not. The reading taken for
        // this event is already in the deque when it is checked.
        if (lifecycleEvent == Lifecycle.Event.ON_START && !lifecycleStates.contains(Lifecycle.State.STARTED)) {
            dispatch(CreditHomeEvent.Resume)
        }
    }

    // The first when is an expression, so a new ColumnItemType will not compile until it is given
    // an analytics event. The event is always dispatched before navigation.
    val onAlertClick: (ColumnItemType) -> Unit = { type ->
        val analyticsEvent = when (type) {
            ColumnItemType.TalreTro -> AnalyticsEvent.HOME_B_CARD_USAGE
            ColumnItemType.LordeLio -> AnalyticsEvent.HOME_B_OVER_ALERT
            ColumnItemType.LackMoneyWarning -> AnalyticsEvent.HOME_B_PAYMENT_ALERT
            ColumnItemType.RemainderChange -> AnalyticsEvent.HOME_B_ACCOUNT_BALANCE
        }
        dispatch(CreditHomeEvent.AnyEventActioned(analyticsEvent))
        when (type) {
            // Notification screens for the two rows whose Activity classes are shown here are
            // built directly. The other two rows get their intents from the activity's navigation
            // object.
            ColumnItemType.TalreTro -> activity?.let { it.startActivitySlideInRight(Intent(it, CardUsageNotificationActivity::class.java)) }
            ColumnItemType.LordeLio -> activity?.let { it.startActivitySlideInRight(Intent(it, LordeLioActivity::class.java)) }
            ColumnItemType.LackMoneyWarning -> activity?.let { it.startActivitySlideInRight(it.navigation.nextValteNoNotificationIntent()) }
            ColumnItemType.RemainderChange -> activity?.let { it.startActivitySlideInRight(it.navigation.accountBalanceNotificationIntent()) }
        }
    }
    // Dispatches HOME_B_LOST_OR_STOLEN and then slides the trouble screen in from the right.
    val onFendeNiaClick: () -> Unit = {
        dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_LOST_OR_STOLEN))
        activity?.let { it.startActivitySlideInRight(it.navigation.troubleActivityIntent()) }
    }
    // The support desk opens from the bottom, unlike the lost-card screen, which slides in from
    // the right.
    val onSupportClick: () -> Unit = {
        dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SUPPORT))
        activity?.let { it.startActivitySlideInBottom(it.navigation.supportDeskActivityIntent()) }
    }

    // Fills the width, takes only the height its content needs, and uses the content background.
    // The test tag lets UI tests find this section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.contentBackground)
            .testTag("credit_safety_support_contents")
    ) {
        // The four click lambdas are positional and must stay in this order: mail, phone, J
        // secure, then abuse. The first three open web settings from the right; the abuse report
        // opens from the bottom.
        ShowStatusContainer(
            state.safetySettingCircleState,
            {
                dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_MAIL_STATUS))
                activity?.let { it.startActivitySlideInRight(it.navigation.webIntent(WebDestination.MailSetting)) }
            },
            {
                dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_PHONE_STATUS))
                activity?.let { it.startActivitySlideInRight(it.navigation.webIntent(WebDestination.PhoneSetting)) }
            },
            {
                dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_J_SECURE_STATUS))
                activity?.let { it.startActivitySlideInRight(it.navigation.webIntent(WebDestination.JSecureSetting)) }
            },
            {
                dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_ABUSE_STATUS))
                activity?.let { it.startActivitySlideInBottom(it.navigation.abuseReportIntent()) }
            }
        )

        // Card usage and over-use alerts each need a NORMAL account plus the matching
        // ServiceMenuType service.
        val showCardUsage = state.loginAuthInfo.isAccountType(AccountType.NORMAL) &&
            state.loginAuthInfo.hasServices(ServiceMenuType.API_SPAP_USAGE_NOTICE)
        val showOverAlert = state.loginAuthInfo.isAccountType(AccountType.NORMAL) &&
            state.loginAuthInfo.hasServices(ServiceMenuType.API_SPAP_OVER_USE_NOTICE)
        // The payment alert needs a NORMAL account for which isHoujin is false over HOUJIN_MENUS.
        val showPaymentAlert = state.loginAuthInfo.isAccountType(AccountType.NORMAL) && !state.loginAuthInfo.isHoujin(*HOUJIN_MENUS)
        // The balance alert uses hasAnyFrameType with NORMAL or DEBIT instead of isAccountType. It
        // is excluded by the same isHoujin check as the payment alert.
        val showAccountBalance = hasAnyFrameType(state.loginAuthInfo, AccountType.NORMAL, AccountType.DEBIT) &&
            !state.loginAuthInfo.isHoujin(*HOUJIN_MENUS)
        ColumnsMenu(
            showCardUsage,
            showOverAlert,
            showPaymentAlert,
            showAccountBalance,
            onColumnsMenuItemClicked = onAlertClick
        )

        // Both padding calls apply in sequence: 24dp above, then 16dp on each side.
        SupportSection.showSupportButtons(
            Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
            onFendeNiaClick,
            onSupportClick
        )

        val detail = state.safetySetting.data
        // There are three outcomes. When card control is available and detail is loaded, the info
        // is built from detail. When it is available but detail is still null, the loading
        // placeholder from state is used. Otherwise the result is null and every view below is
        // skipped.
        val cardControl = if (state.isSpapUsageRestricted() && detail != null) {
            // A null list becomes empty, so needUpdate and requiredAccess are called on an empty
            // list instead of failing.
            val services = detail.cardSelfUserList ?: emptyList()
            // Only the first card self user counts. When there is none, both the usage flag and
            // the suspended flag fall back to false.
            val usageRestricted = detail.getFirstCardSelfUser()?.allDealRestricted ?: false
            // The restriction can be edited only when both list checks return true.
            val restrictionEditable = services.needUpdate() && services.requiredAccess()
            val suspended = detail.getFirstCardSelfUser()?.ecUsageRestricted ?: false
            HomeBSafeSetCardInfo(usageRestricted, restrictionEditable, suspended)
        } else {
            // The stored cardControl is used only while card control is available, so the switch
            // block below is hidden whenever isSpapUsageRestricted() is false.
            if (state.isSpapUsageRestricted()) state.homeBSafeSetCardInfoForLoading else null
        }

        if (cardControl != null) {
            Spacer(Modifier.height(16.dp))
            // The lambda is remembered with dispatch as its key, so it is rebuilt whenever a new
            // dispatch lambda is created.
            val onRestrictionChange = remember(dispatch) {
                { checked: Boolean ->
                    dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SWITCH_USAGE_RESTRICTION))
                    // Turning the switch on restricts all deals; turning it off lifts the restriction.
                    if (checked) {
                        dispatch(CreditHomeEvent.SwitchCardRestriction(true))
                    } else {
                        dispatch(CreditHomeEvent.SwitchCardRestriction(false))
                    }
                }
            }
            // The third argument controls access to the details setting. The trailing lambda logs
            // HOME_B_SETTING_USAGE_RESTRICTION and opens SydeNixActivity from the bottom.
            RestrictionSwitch(cardControl.cardRestrictedToggleSwitch, onRestrictionChange, cardControl.canCardRestrictionDetailsSetting) {
                dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SETTING_USAGE_RESTRICTION))
                activity?.let { it.startActivitySlideInBottom(Intent(it, SydeNixActivity::class.java)) }
            }
            Spacer(Modifier.height(16.dp))
            // The analytics event goes out before the state change, as with the usage restriction
            // switch.
            val onSuspensionChange = remember(dispatch) {
                { checked: Boolean ->
                    dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SWITCH_SUSPENSION_OF_CARD))
                    // The switch shows the net shopping restriction, so its new value is sent as is.
                    dispatch(CreditHomeEvent.SwitchNetShoppingRestriction(checked))
                }
            }
            // The switch shows netShoppingRestrictedToggleSwitch from cardControl, so its position
            // follows state, not the tap itself.
            NetShoppingRestrictionSwitch(cardControl.netShoppingRestrictedToggleSwitch, onSuspensionChange)
            Spacer(Modifier.height(16.dp))

            // The mark sits in a column at least 10dp wide. The annotation text fills the rest of
            // the row.
            Row(Modifier.padding(horizontal = 16.dp).testTag("special_notes_area")) {
                Text(
                    stringResource(R.string.kome),
                    Modifier.widthIn(min = 10.dp),
                    style = IconSize.SIZE_10.style(color = AppColors.annotationText)
                )
                Text(
                    stringResource(R.string.homeGarleRoCardRestrictionAnnotation),
                    style = IconSize.SIZE_10.style(color = AppColors.annotationText)
                )
            }

            Row(
                Modifier.padding(horizontal = 16.dp).testTag("special_notes_link"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The string is the link text followed by an inline icon slot. The key passed to
                // appendInlineContent must match the key in the inlineContent map, or the icon is
                // not drawn.
                val linkText = buildAnnotatedString {
                    append(stringResource(R.string.homeGarleRoCardRestrictionAnnotationLink))
                    appendInlineContent("imageId")
                    // The style range runs from 0 to the link string's length. Only the words get
                    // white underlining; the icon placeholder after them is left out.
                    addStyle(
                        SpanStyle(color = AppColors.white, textDecoration = TextDecoration.Underline),
                        0,
                        stringResource(R.string.homeGarleRoCardRestrictionAnnotationLink).length
                    )
                }
                // Invisible mark that keeps the link aligned with the annotation above
                Text(
                    stringResource(R.string.kome),
                    Modifier.widthIn(min = 10.dp).alpha(0f),
                    style = IconSize.SIZE_10.style(color = Color.Transparent)
                )
                // The placeholder reserves 14sp by 10sp centred on the text, and the tinted
                // external-link icon is drawn inside it.
                val inlineContent = mapOf(
                    "imageId" to InlineTextContent(
                        Placeholder(14.sp, 10.sp, PlaceholderVerticalAlign.TextCenter)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_external_link),
                            contentDescription = "",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            colorFilter = ColorFilter.tint(AppColors.white)
                        )
                    }
                )
                // Within the row, this text aligns by its first baseline. The whole text, icon
                // included, is the click target.
                Text(
                    linkText,
                    Modifier.alignBy(FirstBaseline).clickableOnce {
                        // Logs HOME_B_SAFE_SET_TERM, then opens the SafeSetTerms web page from the
                        // bottom.
                        dispatch(CreditHomeEvent.AnyEventActioned(AnalyticsEvent.HOME_B_SAFE_SET_TERM))
                        activity?.let { it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.SafeSetTerms)) }
                    },
                    inlineContent = inlineContent,
                    style = IconSize.SIZE_10.style(color = AppColors.white)
                )
            }
        }
    }
}

/** The corporate card menus: their holders get no payment or balance alerts. */
private val HOUJIN_MENUS = arrayOf(ServiceMenuType.HOUJIN_DEBIT, ServiceMenuType.HOUJIN_GENERAL, ServiceMenuType.HOUJIN_PLATINUM)
