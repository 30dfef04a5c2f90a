/*
 * Compose UI for a screen whose test tags are prefixed lost_or_stolen: a headline card with
 * compensation text, a two-step procedure flow, and clickable procedure rows that hand control
 * back to the activity. FendeNiaOnlineScreen is the only stateful entry point. It takes a view
 * model from LocalFendeNiaViewModelFactory, loads login data once and sends ConfirmEvent on every
 * resume. It also forwards tracking effects to the activity and works out whether the online row
 * is shown. Everything below it is stateless. FendeNiaScreen stacks FendeNiaPhoneScreen over
 * ProcedureOptions, which passes showOnline and the two click lambdas down to ProcedureSection and
 * the ProcedureItem rows.
 */
package app.area

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.fendenia.mvi.FendeNiaLocals.LocalFendeNiaViewModelFactory
import app.fendenia.mvi.FendeNiaEffect
import app.fendenia.mvi.FendeNiaEvent
import app.fendenia.mvi.FendeNiaViewModelApi
import app.model.AccountType
import app.theme2.AppColors
import app.theme2.IconSize
import app.topbar.TopAppBar
import app.ui.LifecycleEventEffect
import ui.core.AuthStoreEvent
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.clickableOnce
import app.util.isAnyOf
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import jp.co.jaldevik.my.R

// ── Screens ──────────────────────────────────────────────────────────────────

@Composable
fun FendeNiaPhoneScreen() {
    // Card container: background comes before padding in the chain, so the rounded surface colour
    // also covers the 20dp horizontal padding.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp)
    ) {
        Spacer(Modifier.height(24.dp))
        // Both children align to BottomCenter, so the marker bar's bottom edge sits 4dp (the
        // spacer under it) above the headline's bottom edge. The Text is declared second, so it
        // draws over the bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Marker bar drawn behind the lower part of the headline
            Column {
                // The bar has a fixed 190x12dp size and does not follow the headline's measured
                // width, so changing the headline strings does not resize it.
                Box(
                    Modifier
                        .size(190.dp, 12.dp)
                        .background(AppColors.accent.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                )
                Spacer(Modifier.height(4.dp))
            }
            // The headline is one AnnotatedString of three bold spans at 46sp, 16sp and 34sp in
            // the emphasis colour, so they flow as a single text run rather than as three separate
            // Text nodes.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = AppColors.emphasis,
                            fontSize = 46.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.SansSerif
                        )
                    ) {
                        append(stringResource(R.string.fendeNiaPhoneContent60))
                    }
                    withStyle(SpanStyle(color = AppColors.emphasis, fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.fendeNiaPhoneContentDayEnd))
                    }
                    withStyle(SpanStyle(color = AppColors.emphasis, fontSize = 34.sp, fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.fendeNiaPhoneContentCompensation))
                    }
                },
                modifier = Modifier.testTag("lost_or_stolen_compensation_title")
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = buildAnnotatedString {
                // bodyStyle is reused for the first and third segments so they match exactly,
                // while the middle segment differs only in accent colour and bold weight.
                val bodyStyle = SpanStyle(color = AppColors.textPrimary, fontSize = 14.sp)
                withStyle(bodyStyle) {
                    append(stringResource(R.string.fendeNiaPhoneContentComBody1))
                }
                withStyle(SpanStyle(color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.fendeNiaPhoneContentComBody2))
                }
                withStyle(bodyStyle) {
                    append(stringResource(R.string.fendeNiaPhoneContentComBody3))
                }
            },
            modifier = Modifier.testTag("lost_or_stolen_compensation_text")
        )
        Spacer(Modifier.height(12.dp))
        // One style is shared by the mark and the note. Because they sit in a Row, the second Text
        // gets only the width left after the mark, so wrapped lines of the note stay indented to
        // the right of it.
        val annotationStyle = IconSize.SIZE_12.regular(color = AppColors.textSecondary)
        Row {
            Text(
                text = stringResource(R.string.kome),
                style = annotationStyle
            )
            Text(
                text = stringResource(R.string.fendeNiaPhoneContentComBody4),
                modifier = Modifier.testTag("lost_or_stolen_compensation_annotation"),
                style = annotationStyle
            )
        }
        Spacer(Modifier.height(22.dp))
    }
}

@Composable
fun FendeNiaOnlineScreen() {
    // getActivity's result is used through safe calls below, so with a null activity the tracking
    // call and the back navigation are skipped.
    val activity = getActivity()
    // The implementation comes from whatever factory is provided for LocalFendeNiaViewModelFactory
    // in the composition, not from a fixed class.
    val viewModel: FendeNiaViewModelApi = LocalFendeNiaViewModelFactory.current()

    // collectAsState recomposes this function on each new state; only loginUserDataCache is read
    // from it here.
    val state by viewModel.state.collectAsState()
    // The lambda casts every event to FendeNiaEvent, so passing any other AuthStoreEvent through
    // onEvent throws ClassCastException.
    val onEvent: (AuthStoreEvent) -> Unit = { event -> viewModel.sendEvent(event as FendeNiaEvent) }
    val effects = viewModel.effects()

    // Sent in the first composition only, not on every recomposition, so the login data is loaded
    // once and before ON_RESUME sends ConfirmEvent.
    remember { onEvent(FendeNiaEvent.LoadScreenEvent) }

    val loginUserData = state.loginUserDataCache
    val offerId = loginUserData?.appServiceData?.offerServiceIdList
        ?.contains("apiSpapGnaviLostReissue") ?: false
    // Example: an offer list containing "apiSpapGnaviLostReissue" with a frameNo for which
    // isAnyOf(WITHDRAWAL, DEBIT_WITHDRAWAL) is false gives true. A null appServiceData, a null
    // list, or a list without that id makes offerId false, and the result is then false without
    // frameNo being read.
    val showSisoWrapArrow = if (offerId) {
        val accountType = loginUserData?.appServiceData?.frameNo
        !accountType.isAnyOf(AccountType.WITHDRAWAL, AccountType.DEBIT_WITHDRAWAL)
    } else {
        false
    }

    // Runs on every ON_RESUME, not just the first, so ConfirmEvent is sent again each time this
    // activity comes back to the foreground. Other lifecycle events are ignored.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onEvent(FendeNiaEvent.ConfirmEvent)
            }

            else -> {}
        }
    }

    // Only SendTrackStateAndOperationInfo is handled, by passing its screenId to the activity. Any
    // other effect arriving on this stream is dropped here.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is FendeNiaEffect.SendTrackStateAndOperationInfo -> {
                activity?.trackAnalyticsState(effect.screenId)
            }
            else -> {}
        }
    }

    // The back button finishes the activity through the slide-out-right helper. The content
    // receives the derived flag as showOnline and two actions built from the same activity
    // reference.
    TopAppBar(
        appBarTitle = stringResource(R.string.fendeNiaOnlineTitle),
        onNavigationClick = {
            activity?.finishActivityWithResultSlideOutRightDefault()
        },
        showBackButton = true,
        content = {
            FendeNiaScreen(
                showOnline = showSisoWrapArrow,
                onPhone = ReportNavigationAction(activity),
                onCall = LaunchLostPhonesActivityAction(activity),
            )
        }
    )
}

@Composable
fun FendeNiaScreen(
    showOnline: Boolean,
    onPhone: () -> Unit = {},
    onCall: () -> Unit = {},
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .testTag("lost_or_stolen_screen")
    ) {
        // verticalScroll comes before padding, so the fixed 24/32/24/40dp padding and the
        // navigation bar insets belong to the scrolled content. They scroll away with it instead
        // of staying pinned.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
                .composed {
                    // Keeps the content clear of the navigation bar
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true
                        )
                    )
                }
        ) {
            FendeNiaPhoneScreen()
            Spacer(Modifier.height(24.dp))
            // Both cards sit in this scrolling Column, 24dp apart, with the procedure card below
            // the compensation card.
            ProcedureOptions(showOnline = showOnline, onPhone = onPhone, onCall = onCall)
        }
    }
}

@Composable
fun ProcedureFlowTitle() {
    // No wrapper layout: these spacers and rows are emitted straight into the caller's Column.
    // Vertical gaps of 24, 20 and 32dp therefore stack in ProcedureOptions.
    Spacer(Modifier.height(24.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 3x12dp accent bar acts as the bullet before the section title; ProcedureSection
        // repeats the same pattern.
        Box(
            Modifier
                .background(AppColors.accent, RoundedCornerShape(8.dp))
                .size(3.dp, 12.dp)
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.fendeNiaPhoneContentTitle),
            modifier = Modifier.testTag("lost_or_stolen_procedure_flow_title"),
            style = IconSize.SIZE_16.bold(color = AppColors.textPrimary)
        )
    }
    Spacer(Modifier.height(20.dp))
    ProcedureFlowSection()
    Spacer(Modifier.height(32.dp))
}

@Composable
fun ProcedureFlowSection() {
    // Full-width box so the ConstraintLayout inside measures against the card's whole width.
    Box(modifier = Modifier.fillMaxWidth()) {
        OnlineStateContent()
    }
}

@Composable
fun OnlineStateContent() {
    // step01 is anchored to the parent top and step02's top to step01's bottom, so the two blocks
    // stack vertically. The layout's height is the sum of both.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (step01, step02) = createRefs()
        FlowStep01Content(
            modifier = Modifier.constrainAs(step01) {
                top.linkTo(parent.top)
            }
        )
        FlowStep02Content(
            modifier = Modifier.constrainAs(step02) {
                top.linkTo(step01.bottom)
            }
        )
    }
}

@Composable
fun FlowStep01Content(modifier: Modifier) {
    // paint comes before padding, so the FillBounds background image stretches to the Column's
    // full measured size, the 20dp sides included, however tall the text makes it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(painterResource(R.drawable.img_bg_bottom_v), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 73x20dp pill; its size does not depend on the label text, which is centred inside
        // it.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(73.dp, 20.dp)
                .background(AppColors.accent, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.step01levelStr),
                modifier = Modifier.testTag("lost_or_stolen_procedure_flow_step01"),
                style = IconSize.SIZE_12.bold(color = AppColors.onAccent)
            )
        }
        Text(
            text = stringResource(R.string.step01titleStr),
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("lost_or_stolen_procedure_flow_step01_title"),
            style = IconSize.SIZE_14.bold(color = AppColors.textPrimary)
        )
        Image(
            painter = painterResource(R.drawable.img_phone),
            contentDescription = "icon",
            modifier = Modifier.padding(top = 12.dp)
        )
        // The 40dp bottom padding here adds to the 40dp top padding on step02's badge, so step01's
        // text and the step02 badge end up 80dp apart.
        Text(
            text = stringResource(R.string.step01contentDetail),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 40.dp)
                .testTag("lost_or_stolen_procedure_flow_step01_text"),
            style = IconSize.SIZE_12.regular(color = AppColors.textPrimary)
        )
    }
}

@Composable
fun FlowStep02Content(modifier: Modifier) {
    // Same structure as FlowStep01Content, but with the other background image, the card image and
    // an extra supplementary note at the end.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(painterResource(R.drawable.img_bg_top_v), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .size(73.dp, 20.dp)
                .background(AppColors.accent, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.step02levelStr),
                modifier = Modifier.testTag("lost_or_stolen_procedure_flow_step02"),
                style = IconSize.SIZE_12.bold(color = AppColors.onAccent)
            )
        }
        Text(
            text = stringResource(R.string.step02titleStr),
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("lost_or_stolen_procedure_flow_step02_title"),
            style = IconSize.SIZE_14.bold(color = AppColors.textPrimary)
        )
        Image(
            painter = painterResource(R.drawable.img_card),
            contentDescription = "icon",
            modifier = Modifier.padding(top = 12.dp)
        )
        Text(
            text = stringResource(R.string.step02contentDetail),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .testTag("lost_or_stolen_procedure_flow_step02_text"),
            style = IconSize.SIZE_12.regular(color = AppColors.textPrimary)
        )
        // The 20dp bottom padding on this last text is the only space between the note and the
        // bottom of step02's stretched background.
        Text(
            text = stringResource(R.string.step02supplementStr),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 20.dp)
                .testTag("lost_or_stolen_procedure_flow_step02_annotation"),
            style = IconSize.SIZE_10.regular(color = AppColors.textSecondary)
        )
    }
}

@Composable
fun ProcedureSection(
    showOnline: Boolean,
    onPhone: () -> Unit = {},
    onCall: () -> Unit = {},
) {
    // Section title row built the same way as the one in ProcedureFlowTitle: a 3x12dp accent bar,
    // a 10dp gap, then bold 16-size text.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .background(AppColors.accent, RoundedCornerShape(8.dp))
                .size(3.dp, 12.dp)
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.fendeNiaPhoneContentTts),
            modifier = Modifier.testTag("lost_or_stolen_procedure_title"),
            style = IconSize.SIZE_16.bold(color = AppColors.textPrimary)
        )
    }
    Spacer(Modifier.height(16.dp))
    // The online row appears only when showOnline is true; the phone-call row is always shown
    // below it.
    if (showOnline) {
        DraneLinItem(onClick = onPhone)
    }
    CallProcedureItem(onClick = onCall)
    Spacer(Modifier.height(24.dp))
}

@Composable
fun ProcedureOptions(
    showOnline: Boolean,
    onPhone: () -> Unit = {},
    onCall: () -> Unit = {},
) {
    // Same rounded surface card styling as FendeNiaPhoneScreen, so the two cards look alike in the
    // scrolling column.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp)
    ) {
        ProcedureFlowTitle()
        ProcedureSection(showOnline = showOnline, onPhone = onPhone, onCall = onCall)
    }
}

@Composable
fun DraneLinItem(onClick: () -> Unit = {}) {
    // Takes onPhone from ProcedureSection, which is the ReportNavigationAction lambda when
    // FendeNiaOnlineScreen builds the screen. It uses 32dp vertical padding around the two-line
    // online layout.
    ProcedureItem(iconResId = R.drawable.ic_cellphone, isOnline = true, verticalPadding = 32.dp, onClick = onClick)
    // The 8dp gap sits inside DraneLinItem, so it vanishes together with the item when
    // showOnline is false.
    Spacer(Modifier.height(8.dp))
}

@Composable
fun CallProcedureItem(onClick: () -> Unit = {}) {
    // Takes onCall, which is the LaunchLostPhonesActivityAction lambda from FendeNiaOnlineScreen.
    // It uses 16dp vertical padding because its content is a single text line.
    ProcedureItem(iconResId = R.drawable.ic_phone_call, isOnline = false, verticalPadding = 16.dp, onClick = onClick)
}

@Composable
fun ProcedureItem(
    iconResId: Int,
    isOnline: Boolean,
    verticalPadding: Dp,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here. clip comes before clickableOnce, so the touch feedback stays
    // inside the rounded shape. padding comes after it, so the padded area is clickable too.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, AppColors.border, RoundedCornerShape(8.dp))
            .clickableOnce(true) { onClick() }
            .padding(horizontal = 20.dp, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint overrides the drawable's own colours with the theme's primary colour, for
        // whichever iconResId is passed.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "icon",
            tint = MaterialTheme.colors.primary
        )
        Spacer(Modifier.width(12.dp))
        val contentStyle = IconSize.SIZE_14.bold(color = AppColors.textPrimary)
        Column {
            // isOnline picks the layout. true gives the online title, an 8dp gap and a 126x16dp
            // accent pill holding the time text. false gives a single phone title.
            if (isOnline) {
                Text(
                    text = stringResource(R.string.fendeNiaOnlineContent),
                    modifier = Modifier.testTag("lost_or_stolen_procedure_online"),
                    style = contentStyle
                )
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .size(126.dp, 16.dp)
                        .background(AppColors.accent, RoundedCornerShape(21.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.fendeNiaOnlineTime),
                        modifier = Modifier.testTag("lost_or_stolen_procedure_online_annotation"),
                        style = IconSize.SIZE_10.bold(color = AppColors.onAccent)
                    )
                }
            } else {
                Text(
                    text = stringResource(R.string.fendeNiaPhoneContent),
                    modifier = Modifier.testTag("lost_or_stolen_procedure_phone"),
                    style = contentStyle
                )
            }
        }
        // weight(1f) gives this inner Row the width left over after the icon and text.
        // Arrangement.End then pushes the arrow to the item's right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "arrow_down",
                tint = MaterialTheme.colors.primary
            )
        }
    }
}
