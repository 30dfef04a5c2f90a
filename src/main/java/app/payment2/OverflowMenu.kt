/*
 * Draws a full-width, 46dp top bar with a back button at the start edge and a settings icon and an
 * ellipsis icon at the end edge, placed by a ConstraintLayout. Each of the three callbacks goes
 * straight to one tappable element, and each defaults to a do-nothing object. Only the ellipsis is
 * tied to the parent's end, and the settings box is chained to the ellipsis's start, so moving the
 * ellipsis moves both. settingEnabled both dims the settings icon and turns off its clicks.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.BackButton
import app.ui.BadgeBox
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import jp.co.jaldevik.my.R

@Composable
fun OverflowMenu(
    modifier: Modifier = Modifier,
    badgeVisible: Boolean = false,
    settingEnabled: Boolean,
    onBack: () -> Unit = NoOpAction,
    onSettings: () -> Unit = DefaultAction,
    onDismiss: () -> Unit = DefaultDismissAction,
    backgroundColor: Color = AppColors.clear
) {
    // The Row fixes the bar's height and centres vertically the ConstraintLayout, which only wraps
    // its content's height.
    Row(
        modifier = modifier
            .height(46.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background comes before padding, so the colour also fills the 16dp side padding.
        ConstraintLayout(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // All three references are created up front, so the badge can link to subMenu before
            // the ellipsis itself is declared.
            val (back, badge, subMenu) = createRefs()

            // The 1dp top padding is applied after constrainAs, so it shifts the button within its
            // constrained spot.
            BackButton(
                modifier = Modifier
                    .constrainAs(back, ConstrainBackButton)
                    .padding(top = 1.dp)
                    .testTag("Back"),
                onClick = onBack,
            )
            BadgeBox(
                visible = badgeVisible,
                modifier = Modifier
                    .constrainAs(badge) {
                        // The badge's end goes to the ellipsis's start, and its 16dp end padding
                        // is the gap between the two icons.
                        end.linkTo(subMenu.start)
                    }
                    .padding(end = 16.dp),
                content = {
                    Image(
                        modifier = Modifier
                            .testTag("Setting")
                            .alpha(
                                if (settingEnabled) {
                                    // When settingEnabled is false, the icon is drawn at 30%
                                    // opacity and clicks are off, so it looks inactive and is.
                                    1f
                                } else 0.3f
                            )
                            .clickableOnce(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                enabled = settingEnabled,
                                onClick = onSettings),
                        painter = painterResource(R.drawable.ic_setting),
                        contentDescription ="Setting",
                    )
                }
            )
            // The ellipsis is always enabled and pinned to the parent's end; a tap calls
            // onDismiss.
            Image(
                modifier = Modifier
                    .testTag("Sub menu")
                    .constrainAs(subMenu, ConstrainSubMenuEnd)
                    .clickableOnce(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        enabled = true,
                        onClick = onDismiss
                    ),
                painter = painterResource(R.drawable.ic_ellipsis),
                contentDescription = "ellipsis",
                contentScale = ContentScale.Inside,
            )
        }
    }
}
