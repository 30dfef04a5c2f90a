/*
 * Holds reusable composable contents for a Google Pay setup screen: three versions of the
 * add-to-Google-Pay image, a section title, a status row with an external-link label, and a
 * centred settings label. Each one is a property getter, so every read returns a new lambda
 * instead of a stored one. All except the title take RowScope as receiver, which matches the
 * content slot of Material buttons.
 */
package app.googlepay2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal object GooglePayButtons {
    
    /**
     * The image sits in its own Row. A top padding of 0 dp adds no space, so this draws the same
     * as gPayButtonPlain.
     */
    val gPayButtonPaddedAlt: @Composable RowScope.() -> Unit
        get() = {
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_add_to_googlepay_button_content),
                    contentDescription = "imageButton",
                    modifier = Modifier
                        .padding(
                            top = 0.dp
                        )
                )
            }
        }

    /**
     * Draws the same as gPayButtonPaddedAlt, with a Row, the same image and 0 dp top padding.
     */
    val gPayButtonPadded: @Composable RowScope.() -> Unit
        get() = {
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_add_to_googlepay_button_content),
                    contentDescription = "imageButton",
                    modifier = Modifier
                        .padding(
                            top = 0.dp,
                        )
                )
            }
        }

    val gPayButtonPlain: @Composable RowScope.() -> Unit
        get() = {
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_add_to_googlepay_button_content),
                    contentDescription = "imageButton"
                )
            }
        }

    /**
     * The title uses text size 16, one step above the size 14 used by the labels in this object.
     */
    val startSettingTitle: @Composable () -> Unit
        get() = {
            Text(
                text = stringResource(R.string.googlePayStartSettingProcessTitle),
                style = IconSize.SIZE_16.textStyle()
            )
        }

    /**
     * Fills the row's width so the centred label and the end-aligned icon spread across it. The
     * height follows the content.
     */
    val statusBox: @Composable RowScope.() -> Unit
        get() = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Passes this ConstraintLayoutScope to ExternalLinkLambda and calls it at once to
                // draw the label and icon.
                ExternalLinkLambda(this)()
            }
        }

    /**
     * Centred white label at size 14, matching the colour and size of the external-link label.
     */
    val mainCardSettingButton: @Composable RowScope.() -> Unit
        get() = {
            Text(
                text = stringResource(R.string.googlePayMainCardSettingButton),
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.textStyle()
            )
        }
}
