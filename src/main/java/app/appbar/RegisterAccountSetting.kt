/*
 * Renders a clickable account-setting row: a title, then the account number when the account is
 * linked or a status text otherwise, with a trailing action icon. The text column is pinned to the
 * top-start and the icon to the end. A failed load swaps the arrow icon for a reload icon. Clicks
 * are routed through clickableOnce to the supplied onClick.
 */
package app.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.jaldevik.my.R
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import app.ui.AutoSizeText
import app.testtag.resourceTestTag

@Composable
fun RegisterAccountSetting(
    accountData : Resource<AccountDataInquiry2>,
    onClick: () -> Unit = {}
) {
    // Background and clickableOnce come before padding in the chain, so the padded margin is also
    // coloured and also responds to clicks.
    ConstraintLayout(
        modifier = Modifier
            .background(AppColors.itemBackground)
            .clickableOnce(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .testTag("register_account_setting_area")
    ) {
        // Two constraint references: one for the text column and one for the trailing icon.
        val (content, actionIcon) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 16.dp)
        ) {
            Text(
                stringResource(R.string.nextValteNoNotificationRegisteredAccount),
                modifier = Modifier.padding(end = 8.dp),
                style = IconSize.SIZE_14.style(color = AppColors.primaryText),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null data also fails this check, so anything but a linked account falls through
                // to the status text.
                if (accountData.getOrNull()?.accountLinkClass == AuthStep.Verify) {
                    AutoSizeText(
                        text = accountData.getOrNull()?.accountNo ?: "",
                        modifier = Modifier,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = IconSize.SIZE_14.style(color = AppColors.accountText),
                        fontSize = 14.sp,
                        shrinkRatio = 0.95f,
                        alignment = Alignment.CenterStart,
                    )
                } else {
                    AccountStatusText(accountData = accountData)
                }
                // The weighted spacer takes up the remaining row width, which keeps the account
                // text at the start.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // Only a Failure picks the reload icon; every other resource state, including success,
        // shows the right arrow.
        val iconRes = when (accountData is Resource.Failure) {
            true -> R.drawable.ic_counter_reload
            false -> R.drawable.ic_arrow_right
        }
        // resourceTestTag receives the chosen drawable id and a prefix along with the constrained
        // modifier.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Bank Account Item Action Icon",
            modifier = resourceTestTag(
                iconRes,
                "bank_account_item_action_icon_",
                Modifier.constrainAs(actionIcon) {
                    end.linkTo(parent.end)
                    // Linking both top and bottom to the parent centres the icon vertically in the
                    // row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ),
        )
    }
}
