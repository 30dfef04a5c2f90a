/*
 * Draws a top bar of configurable height with a centred title and a close icon at its end, and
 * tapping the icon calls onClose. The same height value sizes both the outer Box and
 * SecondaryAppBar. The title row is aligned to the bottom of the bar's content and padded 20 dp up
 * from it.
 */
package app.taxreturn.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.IconSize
import app.ui.SecondaryAppBar
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

object TopBarDialog {
    @Composable
    fun TopBarDialog(height: Float = 96f, onClose: () -> Unit = {}) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
        ) {
            SecondaryAppBar(
                height = height,
                content = {
                    // Title centred, close button pinned to the end of the bar's bottom row
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 16.dp, bottom = 20.dp)
                            .align(Alignment.BottomCenter)
                    ) {
                        // The title is centred in the whole padded row, not in the space left of
                        // the icon, so the icon's width never moves it. With 24 dp start and 16 dp
                        // end padding, the row's centre sits (24 - 16) / 2 = 4 dp right of the
                        // bar's centre.
                        Text(
                            text = stringResource(R.string.otherMonths),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .testTag("app_bar_title"),
                            color = Color.White,
                            style = IconSize.createWithSize(IconSize.SIZE_16)
                        )
                        // remember keeps one MutableInteractionSource across recompositions, so
                        // the ripple's press state is not reset. ripple(bounded = false) lets the
                        // effect spread beyond the icon's bounds, and the click reaches onClose
                        // through clickableOnce.
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "close",
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterEnd)
                                .testTag("Close")
                                .clickableOnce(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false),
                                    enabled = true
                                ) { onClose() }
                        )
                    }
                }
            )
        }
    }
}
