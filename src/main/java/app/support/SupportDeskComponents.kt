/*
 * Builds the support desk screen in Compose. SupportDeskTop collects the login from the view
 * model, picks the card type it is tagged with, and lays out the phone section, the FAQ and two
 * web contact buttons. Phone numbers come from string arrays of "title,number" entries rendered by
 * PhoneNumberList. A tap goes to a per-desk action that hands SupportDeskLauncher a fixed key, and
 * onSelect then logs the tap and shows the call dialog. Analytics are sent on each resume through
 * a view model event and the effect it yields.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.auth.state.WebDestination
import app.marketing.hasTag
import app.model.ServiceMenuType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.support.ui.SupportDeskFooter
import app.support2.SupportDeskEffect
import app.support2.SupportDeskEvent
import app.support2.SupportDeskLocals
import app.theme2.AppColors
import app.theme2.IconSize
import app.topbar.TopAppBar
import app.ui.CommonShapeListItemContent
import app.ui.ItemCell
import app.ui.LifecycleEventEffect
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import jp.co.jaldevik.my.R

/**
 * The support desk activity's content.
 */
object SupportComposables {
    val content: @Composable () -> Unit = { SupportDeskTop() }
}

/**
 * The desks of the login's card type (the JCB center without a login), the FAQ by purpose and the
 * sign-language and form contacts. A tapped number is tracked, then the call is offered.
 */
@Composable
fun SupportDeskTop() {
    // getActivity may return null, so every use below goes through activity?. and does nothing
    // without one.
    val activity = getActivity()
    // The local holds a factory function, and it is invoked here to obtain the view model.
    val viewModel = SupportDeskLocals.localViewModelFactory.current()
    // Collecting the state recomposes on each change. A null loginUserDataCache stands for no
    // login, and both the card type lookup and the tracking flag use it.
    val login = viewModel.state.collectAsState().value.loginUserDataCache
    // Keyed on Unit, so the login is requested once when the composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.sendEvent(SupportDeskEvent.LoadLoginUserData) }
    // Sends the analytics event each time the screen resumes.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) viewModel.sendEvent(SupportDeskEvent.HandleAnalyticsAndOperation)
    }
    // The tracking effect passes its screenId to the activity's trackAnalyticsState; with no
    // activity it is dropped.
    viewModel.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is SupportDeskEffect.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(effect.screenId)
        }
    }
    // The card type menus run from KOJIN to HOUJIN_PLATINUM; a specific card wins over KOJIN.
    val cardType = remember(login) {
        // Takes the entries from KOJIN through HOUJIN_PLATINUM inclusive (the +1 is needed because
        // subList's end is exclusive) and keeps the last one the login is tagged with. KOJIN comes
        // first, so it is chosen only when no later type matches, and a null login or no tag gives
        // null. This depends on the enum's declaration order, and remember recomputes it only when
        // login changes.
        ServiceMenuType.entries.subList(ServiceMenuType.KOJIN.ordinal, ServiceMenuType.HOUJIN_PLATINUM.ordinal + 1)
            .lastOrNull { hasTag(login, it) }
    }
    // One callback shared by every desk; with no activity a tap does nothing.
    val onSelect: (SupportDeskAnalyticsTypeData) -> Unit = { data ->
        activity?.let {
            // The tracking string is built with login == null, so taps by logged-out users are
            // told apart.
            it.viewModel.analyticsRepository.acceptResult("SupportTap", "support.id" to data.toTrackingString(login == null))
            // Tracking happens before the dialog is shown, so the tap is logged even when the call
            // is not placed.
            it.showDialog(alertDialog = ErrorDialogs.showCallPhoneDialog(it, data.phoneNumber))
        }
    }
    // Back navigation finishes the activity with its slide-out result.
    TopAppBar(
        appBarTitle = stringResource(R.string.supportDeskTitle),
        onNavigationClick = { activity?.finishActivityWithResultSlideOutRightDefault() },
        showBackButton = true,
        content = {
            app.support.ui.SupportDeskScreen {
                // The phone desks come first; cardType is passed on unchanged, including null.
                SupportDeskComponents.SectionWithTitle(showTitle = true, cardType = cardType, onSelect = onSelect)
                Spacer(Modifier.height(32.dp))
                Text(text = stringResource(R.string.supportDeskFaqTitle), style = IconSize.SIZE_16.textStyle(color = AppColors.deepBlue))
                Spacer(Modifier.height(16.dp))
                // The container above is called with its full package name, while this unqualified
                // call takes cardType and fills the FAQ part under its title.
                SupportDeskScreen(cardType)
                Spacer(Modifier.height(32.dp))
                // Opens a fixed web destination and does not depend on the login.
                OutlinedButton(
                    onClick = { activity?.openWebUrl(WebDestination.SignLanguageContact) },
                    modifier = Modifier.fillMaxWidth(),
                    content = SupportDeskComposables.signLanguageDeskButtonContent
                )
                Spacer(Modifier.height(16.dp))
                // Same as the button above, for the internet contact form destination.
                OutlinedButton(
                    onClick = { activity?.openWebUrl(WebDestination.InternetContact) },
                    modifier = Modifier.fillMaxWidth(),
                    content = SupportDeskComposables.inquiryFormButtonContent
                )
            }
        }
    )
}

/**
 * One FAQ purpose: a tap opens its page ([phone] holds the page's address).
 */
@Composable
fun FaqPurposeItem(title: String, phone: String) {
    // ShowMessageAction is built at each composition from the possibly null activity and phone,
    // and it becomes the item's click action.
    val activity = getActivity()
    ItemCell(
        modifier = Modifier.background(AppColors.white),
        itemContent = CommonShapeListItemContent(
            title = title,
            endIcon = R.drawable.ic_arrow_right,
            onClick = ShowMessageAction(activity, phone),
            testTag = "faq_purpose_item",
        ),
    )
}

/**
 * The pieces of the support desk's phone section.
 */
object SupportDeskComponents {
    /**
     * Annotation lines, each behind a reference mark.
     */
    @Composable
    fun MessageAnnotations(texts: List<String>) {
        // One style is shared by the mark and the text so both have the same size and colour.
        val style = IconSize.SIZE_12.textStyle(color = AppColors.slateGray)
        // Each text gets an 8dp gap above it, so an empty list draws nothing.
        texts.forEach { text ->
            Spacer(Modifier.height(8.dp))
            Row {
                Text(text = stringResource(R.string.kome), style = style)
                Text(text = text, modifier = Modifier.testTag("support_desk_annotation"), style = style)
            }
        }
    }

    /**
     * The desks of [numbers] ("title,number" each); a tapped number goes to [onRemoveNumberClick]
     * with its title. [maxIndex] picks the reception time of [SupportDeskFooter].
     */
    @Composable
    fun PhoneNumberList(
        numbers: Array<String>,
        freeText: @Composable ColumnScope.() -> Unit = SupportDeskComposables.emptyContent,
        maxIndex: Int = 0,
        additionalInformation: String? = null,
        supplementaryInformation: String? = null,
        highlighted: Boolean = true,
        dialogContent: @Composable ColumnScope.() -> Unit = SupportDeskComposables.emptyAltContent,
        onRemoveNumberClick: (String, String) -> Unit,
    ) {
        // White rounded card with 20dp side padding; the test tag targets the whole list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp)
                .testTag("support_desk_phone_numbers")
        ) {
            // dialogContent is drawn above the numbers; by default it is the empty content.
            dialogContent()
            // Each entry is split on commas and destructured into its first two parts, so an entry
            // without a comma throws. For example "Desk,123" gives title "Desk" and phone "123",
            // and any third part is ignored.
            numbers.forEach { entry ->
                val (title, phone) = entry.split(",")
                Spacer(Modifier.height(16.dp))
                Text(text = title, style = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue))
                // Only the number is clickable, and it passes both title and phone. highlighted
                // picks size 22 or 16.
                Text(
                    text = phone,
                    modifier = Modifier.clickable { onRemoveNumberClick(title, phone) }.testTag("support_desk_phone_number"),
                    style = (if (highlighted) IconSize.SIZE_22 else IconSize.SIZE_16).textStyle(color = AppColors.royalBlue)
                )
            }
            // Null extras are dropped, so each present one adds an 8dp gap and a line, in the
            // order additional then supplementary.
            listOfNotNull(additionalInformation, supplementaryInformation).forEach {
                Spacer(Modifier.height(8.dp))
                Text(text = it, style = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue))
            }
            // maxIndex becomes the footer's variation, and freeText is laid out in a Column inside
            // the footer.
            SupportDeskFooter(variation = maxIndex) { Column(content = freeText) }
        }
    }

    /**
     * The JCB center's desks, shown without a card type (and for KOJIN).
     */
    @Composable
    fun JcbCenterSection(showText: Boolean, onSelect: (SupportDeskAnalyticsTypeData) -> Unit) {
        // showText adds only the heading; the number list is shown either way.
        if (showText) {
            Text(text = stringResource(R.string.supportDeskJcbCenter), style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue))
            Spacer(Modifier.height(12.dp))
        }
        // The click lambda is remembered per onSelect, so a new onSelect rebuilds it. It passes
        // the key jcbCenter to the launcher.
        PhoneNumberList(
            numbers = stringArrayResource(id = R.array.jcbCenter),
            freeText = SupportDeskComposables.supportDeskAnTextsContent,
            onRemoveNumberClick = remember(onSelect) { { title: String, phone: String -> SupportDeskLauncher.launch(title, phone, "jcbCenter", onSelect) } }
        )
    }

    /**
     * The phone section: its title and the desks of [cardType].
     */
    @Composable
    fun SectionWithTitle(showTitle: Boolean, cardType: ServiceMenuType?, onSelect: (SupportDeskAnalyticsTypeData) -> Unit) {
        // showTitle adds only the heading; CardTypeSection always runs.
        if (showTitle) {
            Text(text = stringResource(R.string.supportDeskPhoneTitle), style = IconSize.SIZE_16.textStyle(color = AppColors.deepBlue))
            Spacer(Modifier.height(16.dp))
        }
        CardTypeSection(cardType, onSelect)
    }
}

/** Desk of the JP Bank card. */
internal class JpBankPhoneAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    /**
     * Each of these function classes forwards the tapped title and phone to
     * SupportDeskLauncher.launch, together with a fixed key of its own and onSelected.
     */
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "jpBank", onSelected)
}

/** Desk of the JP Bank gold card. */
internal class JpBankGoldAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "jpBankGold", onSelected)
}

/** Desk of the Honda card. */
internal class HondaAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "honda", onSelected)
}

/** Desk of the Persona card. */
internal class PersonaAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "persona", onSelected)
}

/** Desk of the Disney card. */
internal class DisneyAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "disney", onSelected)
}

/** Desk of the gold card. */
internal class GoldAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "gold", onSelected)
}

/** Desk of the NEXUS card. */
internal class NexusAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "nexus", onSelected)
}

/** Desk of the premier card. */
internal class PremierAction(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "premier", onSelected)
}

/** Desk of the corporate platinum card. */
internal class PlatinumLoginLambda(private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit) : (String, String) -> Unit {
    /**
     * The key houJinPlatinum here is written in a different case from the class name; it is passed
     * to the launcher as it is.
     */
    override fun invoke(title: String, phone: String) = SupportDeskLauncher.launch(title, phone, "houJinPlatinum", onSelected)
}
