/*
 * Draws a checkbox row: an icon chosen from four drawables by checked and enabled state, an 8 dp
 * gap, and a title that is dimmed when disabled. The checked state lives in remembered local state
 * seeded from initialChecked. Tapping either the row or the icon flips that state and then reports
 * the item id and the new value through onCheckedChange. Both click handlers go through
 * clickableOnce with no indication and honour enabled.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * Default listener ignores the id and value, so taps only change the local state.
 */
private val NoOpCheckedListener = { _: String, _: Boolean -> }

@Composable
fun CheckBoxItem(
    modifier: Modifier = Modifier,
    title: String,
    initialChecked: Boolean,
    enabled: Boolean,
    checkBoxItemId: String,
    spacing: Float = 10f,
    @DrawableRes checkedIcon: Int = R.drawable.ic_checkbox_checked,
    @DrawableRes uncheckedIcon: Int = R.drawable.ic_checkbox_unchecked,
    @DrawableRes disabledCheckedIcon: Int = R.drawable.ic_checkbox_disable_checked,
    @DrawableRes disabledUncheckedIcon: Int = R.drawable.ic_checkbox_disable_unchecked,
    onCheckedChange: (String, Boolean) -> Unit = NoOpCheckedListener,
) {
    // Seeded only on first composition, so a later change to initialChecked does not reset the
    // displayed state.
    val checked = remember { mutableStateOf(initialChecked) }

    Row(
        modifier = modifier
            .padding(start = spacing.dp)
            .clickableOnce(remember { MutableInteractionSource() }, null, enabled) {
                // The state flips before the listener runs, so the listener receives the new
                // value: unchecked to checked passes (checkBoxItemId, true).
                checked.value = !checked.value
                onCheckedChange(checkBoxItemId, checked.value)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Checked state picks the icon family and enabled picks the variant, e.g. checked and
        // disabled gives disabledCheckedIcon.
        val icon = if (checked.value) {
            when {
                enabled -> checkedIcon
                else -> disabledCheckedIcon
            }
        } else {
            when {
                enabled -> uncheckedIcon
                else -> disabledUncheckedIcon
            }
        }

        // The test tag joins the title and current state, e.g. "Terms_true", so it changes on
        // every toggle.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "checkbox button",
            modifier = Modifier
                .testTag("${title}_${checked.value}")
                .clickableOnce(remember { MutableInteractionSource() }, null, enabled) {
                    // The icon has its own handler and interaction source but the same effect as
                    // the row's handler.
                    checked.value = !checked.value
                    onCheckedChange(checkBoxItemId, checked.value)
                },
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            style = IconSize.SIZE_12.copy(
                color = if (enabled) {
                    AppColors.deepBlue
                } else {
                    // Disabled titles keep the same colour at 30% alpha.
                    AppColors.deepBlue.copy(alpha = 0.3f)
                },
            ),
        )
    }
}
