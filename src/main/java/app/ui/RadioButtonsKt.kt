/*
 * Draws a tappable row with a radio icon on the left and caller-supplied content beside it;
 * TitledRadioButton fills that content with a styled title. Selection is not kept here: the caller
 * passes selected and changes it from onClick, and the icon swaps between the selected and
 * unselected drawables to match. onClick goes through clickableOnce on both the row and the icon.
 */
package app.ui

import jp.co.jaldevik.my.R
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.theme2.IconSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * bottomPadding is passed to both the title text and the icon so their vertical padding matches.
 * topPadding keeps RadioButtonWithContent's default of 16, equal to the text's fixed 16 dp top
 * padding.
 */
@Composable
fun TitledRadioButton(
    modifier: Modifier = Modifier,
    title: String,
    textStyle: TextStyle = IconSize.SIZE_14.toTextStyle(),
    selected: Boolean,
    bottomPadding: Float = 16f,
    iconName: String = "",
    onClick: () -> Unit = NoOpAction,
) {
    RadioButtonWithContent(
        modifier = modifier,
        contents = {
            Text(
                text = title,
                modifier = Modifier
                    .testTag("${iconName}_text")
                    .fillMaxHeight()
                    .wrapContentHeight()
                    .padding(top = 16.dp)
                    .padding(bottom = bottomPadding.dp)
                    .padding(end = 20.dp),
                color = AppColors.deepBlue,
                textAlign = TextAlign.Start,
                style = textStyle
            )
        },
        selected = selected,
        bottomPadding = bottomPadding,
        iconName = iconName,
        onClick = onClick
    )
}

@Composable
fun RadioButtonWithContent(
    modifier: Modifier = Modifier,
    contents: @Composable () -> Unit,
    selected: Boolean,
    topPadding: Float = 16f,
    bottomPadding: Float = 16f,
    selectedIconResId: Int = R.drawable.ic_radio_button_selected,
    unselectedIconResId: Int = R.drawable.ic_radio_button_unselected,
    iconName: String = "",
    onClick: () -> Unit = NoOpTrailingAction,
) {
    val iconResId = if (selected) selectedIconResId else unselectedIconResId
    // Tags come from iconName. For example, iconName "lang" when selected gives
    // "lang_selected_radio_icon" and the text tag "lang_text". With the default empty iconName,
    // every instance gets the same tags.
    val iconContentDescription = if (selected) {
        "${iconName}_selected_radio_icon"
    } else {
        "${iconName}_unselected_radio_icon"
    }

    // onClick is attached both to the whole row and to the image below, so taps on the content
    // area and on the icon both reach it.
    Row(modifier = modifier.wrapContentHeight().clickableOnce(
        enabled = true,
        onClick = onClick
    ),verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is only "radio button_true" or "radio button_false"; the
        // iconName-specific name goes through testTag instead.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "radio button_$selected",
            modifier = Modifier
                .padding(start = 20.dp)
                .padding(top = topPadding.dp)
                .padding(bottom = bottomPadding.dp)
                .padding(end = 8.dp)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = onClick
                )
                .testTag(iconContentDescription)
        )
        // contents is placed after the icon, so it sits to its right, centred vertically with it.
        contents()
    }
}
