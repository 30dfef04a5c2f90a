/*
 * Ready-made composable lambdas that other support-desk code can pass in as slot content. Most
 * ColumnScope lambdas build an ordered list of string resources and hand it to
 * SupportDeskComponents.MessageAnnotations, so the list order is the order on screen. Two RowScope
 * lambdas use ConstraintLayout to center a label and place a link icon just after it. The object
 * keeps no state, and the lambdas read their resources while composing, so the text follows the
 * current configuration.
 */
package app.support

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object SupportDeskComposables {
    /**
     * Three shared texts in the order One, Two, Three. The same trio appears inside several lists
     * below, so editing one of these strings changes many blocks.
     */
    val supportDeskAnTextsContent: @Composable ColumnScope.() -> Unit = {
        val supportDeskAnTexts = listOf(
            stringResource(R.string.supportDeskAnTextOne),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree)
        )
        SupportDeskComponents.MessageAnnotations(supportDeskAnTexts)
    }

    /**
     * A single string is still wrapped in a list, so a one-line note is drawn by the same
     * MessageAnnotations path as the longer ones.
     */
    val loanContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(stringResource(R.string.supportDeskLoan))
        )
    }

    /**
     * Builds the list inline, with the same three resources in the same order as
     * supportDeskAnTextsContent, so its output matches that lambda.
     */
    val supportDeskAnBasicContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(
                stringResource(R.string.supportDeskAnTextOne),
                stringResource(R.string.supportDeskAnTextTwo),
                stringResource(R.string.supportDeskAnTextThree)
            )
        )
    }

    /**
     * A specific lead text comes before the shared trio, so it shows first.
     */
    val premierAnContent: @Composable ColumnScope.() -> Unit = {
        val premierAnTexts = listOf(
            stringResource(R.string.supportDeskPremierAnText),
            stringResource(R.string.supportDeskAnTextOne),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree)
        )
        SupportDeskComponents.MessageAnnotations(premierAnTexts)
    }

    /**
     * Five entries: a class-specific lead, the shared trio, then supportDeskTripAnTextFour. That
     * last entry closes every trip list in this object.
     */
    val tripClassAnContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskTripAnClassTextOne),
            stringResource(R.string.supportDeskAnTextOne),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree),
            stringResource(R.string.supportDeskTripAnTextFour)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * Differs from tripAnContent only in the second entry, where supportDeskTripDebitTextTwo
     * replaces supportDeskAnTextOne.
     */
    val tripDebitAnContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskTripAnTextOne),
            stringResource(R.string.supportDeskTripDebitTextTwo),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree),
            stringResource(R.string.supportDeskTripAnTextFour)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * The base trip list: trip lead, shared trio, then the trip closing text.
     */
    val tripAnContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskTripAnTextOne),
            stringResource(R.string.supportDeskAnTextOne),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree),
            stringResource(R.string.supportDeskTripAnTextFour)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * Same five resources, in the same order, as tripDebitAnContent.
     */
    val tripDebitAnAltContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskTripAnTextOne),
            stringResource(R.string.supportDeskTripDebitTextTwo),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree),
            stringResource(R.string.supportDeskTripAnTextFour)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * The local name tripAnTexts has no effect. The list is a gold-specific lead followed by the
     * shared trio.
     */
    val goldAnContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskGoldAnText),
            stringResource(R.string.supportDeskAnTextOne),
            stringResource(R.string.supportDeskAnTextTwo),
            stringResource(R.string.supportDeskAnTextThree)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * Combines a general text with two fendeNia strings. The last entry is the same resource that
     * fendeNiaNotesContent shows on its own.
     */
    val corporateAnContent: @Composable ColumnScope.() -> Unit = {
        val tripAnTexts = listOf(
            stringResource(R.string.supportDeskHouJinGeneralAnText),
            stringResource(R.string.fendeNiaPhonesAnnotationsOne),
            stringResource(R.string.fendeNiaPhonesNotesContent)
        )
        SupportDeskComponents.MessageAnnotations(tripAnTexts)
    }

    /**
     * Two texts of its own, without the shared trio.
     */
    val disneyAnContent: @Composable ColumnScope.() -> Unit = {
        val disneyAnTexts = listOf(
            stringResource(R.string.supportDeskDisneyAnTextOne),
            stringResource(R.string.supportDeskDisneyAnTextTwo)
        )
        SupportDeskComponents.MessageAnnotations(disneyAnTexts)
    }

    /**
     * One note string, drawn through MessageAnnotations.
     */
    val fendeNiaNotesContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(stringResource(R.string.fendeNiaPhonesNotesContent))
        )
    }

    /**
     * Same single resource as fendeNiaNotesContent.
     */
    val fendeNiaNotesAltContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(stringResource(R.string.fendeNiaPhonesNotesContent))
        )
    }

    /**
     * Draws nothing. Callers that need a ColumnScope lambda can pass this as an empty slot.
     */
    val emptyContent: @Composable ColumnScope.() -> Unit = { }

    /**
     * Also draws nothing.
     */
    val emptyAltContent: @Composable ColumnScope.() -> Unit = { }

    /**
     * Same trio, in the same order, as supportDeskAnTextsContent.
     */
    val supportDeskAnTextsAltContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(
                stringResource(R.string.supportDeskAnTextOne),
                stringResource(R.string.supportDeskAnTextTwo),
                stringResource(R.string.supportDeskAnTextThree)
            )
        )
    }

    /**
     * Three texts of its own, none shared with the other lists.
     */
    val jpBankGoldContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf(
                stringResource(R.string.supportDeskJpBankGoldAnTextOne),
                stringResource(R.string.supportDeskJpBankGoldAnTextTwo),
                stringResource(R.string.supportDeskJpBankGoldAnTextThree)
            )
        )
    }

    /**
     * Does its own layout instead of calling MessageAnnotations: a 16dp gap, text styled through
     * IconSize.SIZE_12, a 12dp gap, then a full-width 1dp divider. The block is therefore at least
     * 29dp tall plus the text height.
     */
    val personaJcbCenterContent: @Composable ColumnScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.supportDeskPersonaJcbCenter),
            modifier = Modifier.testTag("support_desk_persona_jcb_center"),
            style = IconSize.SIZE_12.textStyle(color = AppColors.textColor)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            modifier = Modifier.fillMaxWidth().height(1.dp),
            color = AppColors.dividerColor
        )
    }

    /**
     * Fills the width so the label is centered across the whole slot, not beside the icon.
     */
    val signLanguageDeskButtonContent: @Composable RowScope.() -> Unit = {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("sign_language_desk_button_contents")
        ) {
            // Both references are needed because the icon's position is set relative to the label.
            val (label, icon) = createRefs()
            // centerTo(parent) centers the label on both axes without regard to the icon, so the
            // icon sits outside the centered text.
            Text(
                text = stringResource(R.string.signLanguageDeskButtonText),
                modifier = Modifier.constrainAs(label) { centerTo(parent) }
            )
            // A null contentDescription marks the icon as decorative, so accessibility services
            // announce only the label.
            Icon(
                painter = painterResource(id = R.drawable.ic_icn_link),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    // The icon's start is placed 8dp after the label's end, so its horizontal
                    // position moves with the label's width.
                    start.linkTo(label.end, margin = 8.dp)
                    // Centered vertically on the parent, which lines it up with the vertically
                    // centered label.
                    centerVerticallyTo(parent)
                }
            )
        }
    }

    /**
     * Same layout as signLanguageDeskButtonContent, with a different string and test tag.
     */
    val inquiryFormButtonContent: @Composable RowScope.() -> Unit = {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("inquiry_from_form_button_contents")
        ) {
            // The label and icon references play the same roles as in the sign-language layout.
            val (label, icon) = createRefs()
            // Centered on both axes, so the icon's position depends on this text's width.
            Text(
                text = stringResource(R.string.inquiryFormButtonText),
                modifier = Modifier.constrainAs(label) { centerTo(parent) }
            )
            // Decorative link icon, skipped by accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_icn_link),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    // 8dp gap after the label's end.
                    start.linkTo(label.end, margin = 8.dp)
                    // Keeps the icon in line with the label vertically.
                    centerVerticallyTo(parent)
                }
            )
        }
    }

    /**
     * The extra parentheses do not change the value; the list holds one resource string.
     */
    val jpBankContent: @Composable ColumnScope.() -> Unit = {
        SupportDeskComponents.MessageAnnotations(
            listOf((stringResource(R.string.supportDeskJpBankAnText)))
        )
    }

}
