/*
 * Builds a scrollable screen of contact phone numbers: a domestic desk block, an expandable list
 * of areas, a general line and closing footnotes. FendeNiaScreen puts FendeNiaContent inside a top
 * bar whose back button finishes the activity, and hands it one (number, label) callback that
 * every section shares. A tap starts in PhoneNumberText, which passes only the displayed number
 * up. The wrappers above it add a label, such as the domestic title or the Japan note, before
 * calling the shared callback. Each wrapper lambda is kept with remember, keyed on its inputs, so
 * it keeps its identity across recompositions.
 */
package app.area

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.navigation.finishScreen
import app.ui.ExpandableCell
import app.ui.getActivity
import app.topbar.TopAppBar
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Puts the R.string.kome prefix before the text in one row, both in the same 12-size slate style.
 * Every annotation gets the same test tag, so a test that looks it up by tag matches several
 * nodes.
 */
@Composable
fun AnnotationSection(text: String) {
    val style = IconSize.SIZE_12.plainStyle(color = AppColors.slateGray)
    Row {
        Text(text = stringResource(R.string.kome), style = style)
        Text(text = text, modifier = Modifier.testTag("lost_or_stolen_phones_annotation"), style = style)
    }
}
/**
 * Emits three footnotes from fixed string resources, 8 dp apart. It adds no container, so they
 * stack inside the caller's Column.
 */
@Composable
fun AnnotationsList() {
    AnnotationSection(text = stringResource(R.string.fendeNiaPhonesAnnotationsOne))
    Spacer(Modifier.height(8.dp))
    AnnotationSection(text = stringResource(R.string.fendeNiaPhonesAnnotationsTwo))
    Spacer(Modifier.height(8.dp))
    AnnotationSection(text = stringResource(R.string.fendeNiaPhonesAnnotationsThree))
}
/**
 * Centers a phone icon and the desk number. The wrapper is remembered on onClick, so
 * PhoneNumberText gets the same lambda until the caller's callback changes. Only the number is
 * forwarded here; the label is added higher up.
 */
@Composable
fun DeskPhoneNumber(onClick: (String) -> Unit = NoOpStringCallback) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(R.drawable.ic_phone_call), contentDescription = "phone icon", modifier = Modifier.size(20.dp), tint = MaterialTheme.colors.primary)
        Spacer(Modifier.width(8.dp))
        val style = IconSize.SIZE_22.strongStyle(color = AppColors.royalBlue)
        val number = stringResource(R.string.fendeNiaDeskPhonesNb)
        PhoneNumberText(number, style, remember(onClick) { { clicked: String -> onClick(clicked) } })
    }
}
/**
 * A full-width rounded strip with one centered label and no click handling, padded above and below
 * by 2 dp spacers.
 */
@Composable
fun JcbDeskSection() {
    Column(modifier = Modifier.background(AppColors.deskBackground, RoundedCornerShape(15.dp)).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(2.dp))
        val style = IconSize.SIZE_12.strongStyle(color = AppColors.royalBlue)
        Text(text = stringResource(R.string.fendeNiaPhonesContentsJcb), modifier = Modifier.testTag("lost_or_stolen_phones_jcb_desk"), style = style)
        Spacer(Modifier.height(2.dp))
    }
}
/**
 * Shows a title with a 3 by 12 dp bar marker, then one ExpandableCell per entry of the
 * countryAreas string array, in array order.
 */
@Composable
fun InternationalCells(onCall: (String, String) -> Unit = NoOpInternationalCallback) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.background(AppColors.royalBlue, RoundedCornerShape(8.dp)).size(3.dp, 12.dp))
        Spacer(Modifier.width(10.dp))
        val style = IconSize.SIZE_16.strongStyle(color = AppColors.deepBlue)
        val title = stringResource(R.string.fendeNiaPhoneFgCellTitle)
        Text(text = title, modifier = Modifier.testTag("lost_or_stolen_phones_international_title"), style = style)
    }
    Spacer(Modifier.height(16.dp))
    // The array becomes a list so that every InfoCard can receive the whole list along with its
    // own entry.
    val areas = stringArrayResource(R.array.countryAreas).toList()
    for (area in areas) {
        Spacer(Modifier.height(4.dp))
        // ExpandableCell supplies the expanded flag and InfoCard fades its content in or out with
        // it. onCall is passed on unchanged, so both arguments are left to AreaSection.
        ExpandableCell(area) { expanded ->
            InfoCard(visible = expanded, area = area, areas = areas, onCall = onCall)
        }
    }
}
/**
 * The section title is read once and also serves as the label sent with the domestic numbers.
 */
@Composable
fun DomesticSection(onCall: (String, String) -> Unit = NoOpDomesticCallback) {
    val title = stringResource(R.string.fendeNiaPhonesContentTitle)
    Spacer(Modifier.height(24.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.background(AppColors.royalBlue, RoundedCornerShape(8.dp)).size(3.dp, 12.dp))
        Spacer(Modifier.width(10.dp))
        val style = IconSize.SIZE_16.strongStyle(color = AppColors.deepBlue)
        Text(text = title, modifier = Modifier.testTag("lost_or_stolen_phones_domestic_title"), style = style)
    }
    Spacer(Modifier.height(20.dp))
    // Adapts the one-argument click to the shared two-argument callback: tapping desk number N
    // calls onCall(N, title). Keying on both values means a changed title yields a new lambda
    // rather than a stale label.
    OtherPhonesSection(remember(onCall, title) { { number: String -> onCall(number, title) } })
    NotesSection()
}
@Composable
fun NotesSection() {
    Spacer(Modifier.height(12.dp))
    AnnotationSection(text = stringResource(R.string.fendeNiaPhonesNotesContent))
    Spacer(Modifier.height(32.dp))
}
/**
 * Shows the general line under its title, with the same hours text that OtherPhonesSection shows.
 * The 1 dp divider sits outside the padded column, so it spans the full width of the parent.
 */
@Composable
fun ReceptionTimeSection(onCall: (String, String) -> Unit = NoOpReceptionTimeCallback) {
    Column(modifier = Modifier.padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        OtherPhonesTitle()
        Spacer(Modifier.height(12.dp))
        JapanSection(onCall)
        Spacer(Modifier.height(8.dp))
        ReceptionTimeText(text = stringResource(R.string.fendeNiaPhonesContentsTime))
        Spacer(Modifier.height(24.dp))
    }
    Divider(modifier = Modifier.fillMaxWidth().height(1.dp), color = AppColors.borderGray)
}
@Composable
fun OtherPhonesTitle() {
    val style = IconSize.SIZE_12.strongStyle(color = AppColors.deepBlue)
    Text(text = stringResource(R.string.fendeNiaPhonesOtherTitle), modifier = Modifier.testTag("lost_or_stolen_phones_other_title"), textAlign = TextAlign.Center, style = style)
}
/**
 * The note shown beside the number is also the label passed with it, so a tap reports
 * onCall(number, note).
 */
@Composable
fun JapanSection(onCall: (String, String) -> Unit = NoOpJapanCallback) {
    val note = stringResource(R.string.fendeNiaPhonesContentsJp)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val style = IconSize.SIZE_16.strongStyle(color = AppColors.royalBlue)
        val number = stringResource(R.string.fendeNiaOtherPhonesNb)
        PhoneNumberText(number, style, remember(onCall, note) { { clicked: String -> onCall(clicked, note) } })
        Spacer(Modifier.width(8.dp))
        val noteStyle = IconSize.SIZE_10.plainStyle(color = AppColors.slateGray)
        Text(text = note, modifier = Modifier.testTag("lost_or_stolen_phones_domestic_incoming"), style = noteStyle)
    }
}
/**
 * A bordered box holding the desk label, the tappable desk number and the hours. The border comes
 * before padding in the modifier chain, so the 20 dp inset lies inside the outline.
 */
@Composable
fun OtherPhonesSection(onClick: (String) -> Unit = NoOpOtherPhonesCallback) {
    Box {
        Column(
            modifier = Modifier.border(1.dp, AppColors.borderGray, RoundedCornerShape(8.dp)).fillMaxSize().padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            JcbDeskSection()
            Spacer(Modifier.height(12.dp))
            // This wrapper only forwards the number; DomesticSection adds the label.
            DeskPhoneNumber(remember(onClick) { { clicked: String -> onClick(clicked) } })
            Spacer(Modifier.height(8.dp))
            ReceptionTimeText(text = stringResource(R.string.fendeNiaPhonesContentsTime))
            Spacer(Modifier.height(16.dp))
        }
    }
}
/**
 * Turns a number into a clickable text. A tap calls onClick with the displayed string itself, so
 * the callback receives exactly the resource text, formatting included.
 */
@Composable
fun PhoneNumberText(phoneNumber: String, style: TextStyle, onClick: (String) -> Unit = NoOpPhoneNumberCallback) {
    // Keyed on both inputs, so a new number or a new callback yields a fresh click lambda;
    // otherwise the same lambda is reused.
    val onTextClick = remember(onClick, phoneNumber) { { onClick(phoneNumber) } }
    Text(text = phoneNumber, modifier = Modifier.clickable(enabled = true, onClick = onTextClick).testTag("lost_or_stolen_phones_number_text"), style = style)
}
/**
 * Centers the text across the full width by placing it in a centered Row rather than by setting
 * text alignment.
 */
@Composable
fun ReceptionTimeText(text: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        val style = IconSize.SIZE_12.plainStyle(color = AppColors.deepBlue)
        Text(text = text, modifier = Modifier.testTag("lost_or_stolen_phones_reception_time"), style = style)
    }
}
/**
 * One row topped by a divider: the name sits on the left, and the TopEnd Box pushes the tappable
 * number to the right edge. A tap reports the number alone.
 */
@Composable
fun CountryRow(countryName: String, phoneNumber: String, onClick: (String) -> Unit = AreaNoopCallback) {
    Divider(modifier = Modifier.fillMaxWidth().height(1.dp), color = AppColors.dividerGray)
    Spacer(Modifier.height(16.dp))
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        val nameStyle = IconSize.SIZE_12.plainStyle(color = AppColors.deepBlue)
        Text(text = countryName, modifier = Modifier.testTag("lost_or_stolen_phones_country_name"), style = nameStyle)
        Spacer(Modifier.height(8.dp))
        val numberStyle = IconSize.SIZE_16.strongStyle(color = AppColors.royalBlue)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            PhoneNumberText(phoneNumber, numberStyle, remember(onClick) { { clicked: String -> onClick(clicked) } })
        }
    }
    Spacer(Modifier.height(16.dp))
}
/**
 * visible defaults to false, so nothing shows unless the caller passes true. When it flips,
 * AreaSection fades in or out instead of appearing at once.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun InfoCard(visible: Boolean = false, area: String, areas: List<String>, onCall: (String, String) -> Unit = AreaNoopPairCallback) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        AreaSection(area, areas, onCall)
    }
}
/**
 * The outer Box paints the screen background. Padding comes after verticalScroll, so the
 * 24/32/24/40 dp margins scroll with the content. The inner surface column holds the sections in a
 * fixed order, and all of them share onCall.
 */
@Composable
fun FendeNiaContent(onCall: (String, String) -> Unit = AreaNoopPairLambda) {
    val scrollState = rememberScrollState()
    Box(modifier = Modifier.fillMaxSize().background(AppColors.screenBackground).testTag("lost_or_stolen_contents_screen")) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp).windowInsetsModifier()
        ) {
            Column(modifier = Modifier.background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp)).fillMaxSize().padding(horizontal = 20.dp)) {
                DomesticSection(onCall)
                InternationalCells(onCall)
                Spacer(Modifier.height(32.dp))
                ReceptionTimeSection(onCall)
                Spacer(Modifier.height(12.dp))
                AnnotationsList()
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
/**
 * getActivity may return null; the back button then does nothing, because finishScreen is called
 * through ?. . The same activity goes to LostPhoneRegionLambda, whose result becomes the shared
 * onCall.
 */
@Composable
fun FendeNiaScreen() {
    val activity = getActivity()
    TopAppBar(appBarTitle = stringResource(R.string.fendeNiaPhoneTitle), onNavigationClick = {
        activity?.finishScreen()
    }, showBackButton = true, content = {
        FendeNiaContent(LostPhoneRegionLambda(activity))
        Spacer(Modifier.height(40.dp))
    })
}
