/*
 * Draws two account-balance panels and the full-width button they share. AccountBalanceArea is a
 * bordered card with a message and an optional action button. AccountBalanceServiceRegister starts
 * with a register button, then shows a title and two illustrated pairs of explanatory text. Only
 * string resource ids and click callbacks come in, and nothing here holds state, so each
 * recomposition rebuilds from its parameters. Test tags mark the texts and the button for UI
 * tests.
 */
package accountbalance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AreaTitle
import app.ui.AppDivider
import app.ui.PrimaryButton
import jp.co.jaldevik.my.R

/**
 * commentId must be a valid string resource id because stringResource resolves it. A null buttonId
 * leaves out the button, so onButtonClick is never attached.
 */
@Composable
fun AccountBalanceArea(
    commentId: Int,
    buttonId: Int?,
    onButtonClick: () -> Unit
){
    // Border and background use the same 8dp shape so their corners line up. Bottom padding is 0
    // because the button adds its own 24dp bottom padding; with no button, the Row's 16dp bottom
    // padding closes the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.mint, RoundedCornerShape(8.dp))
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // A null contentDescription makes accessibility services skip this image.
            Image(
                painter = painterResource(id = R.drawable.ic_alert),
                contentDescription = null,
                alignment = Alignment.CenterStart
            )
            Text(
                text = stringResource(id = commentId),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .testTag("account_balance_area_comment"),
                textAlign = TextAlign.Start,
                style = IconSize.SIZE_12.createWithWeight(color = AppColors.alertText)
            )
        }
        // The block runs only when buttonId is non-null, so buttonId is smart-cast to Int inside
        // it.
        buttonId?.let {
            AccountBalanceButton(buttonId = buttonId, onButtonClick = onButtonClick)
        }
    }
}

@Composable
fun AccountBalanceServiceRegister(
    onRegisterButtonClick: () -> Unit
) {
    // Unlike AccountBalanceArea, this panel has a rounded background but no border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp)
    ) {
        // The button comes before the divider, so its 24dp bottom padding separates it from the
        // divider.
        AccountBalanceButton(R.string.accountBalanceServiceRegister, onRegisterButtonClick)

        AppDivider()

        Spacer(modifier = Modifier.height(24.dp))

        AreaTitle(
            areaTitle = stringResource(
                id = R.string.accountBalanceServiceRegisterTitle
            )
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The 76dp start and end inset narrows the space for the image, and CenterHorizontally
        // centres it there. The 24dp top padding sets it apart from the title.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 76.dp, top = 24.dp, end = 76.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_delay_in_advance),
                    contentDescription = null
                )
            }
        }
        Text(
            text = stringResource(id = R.string.accountBalanceServiceRegisterAdvance),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("account_balance_service_register_advance"),
            style = IconSize.SIZE_14.createWithWeight(color = AppColors.snow)
        )
        // The 24dp bottom padding spaces this text from the second illustration, which therefore
        // has no top padding of its own.
        Text(
            text = stringResource(
                id = R.string.accountBalanceServiceRegisterNotification
            ),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .testTag("account_balance_service_register_notification"),
            style = IconSize.SIZE_14.createWithWeight(color = AppColors.snow)
        )

        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 76.dp, end = 76.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_manage_payment),
                    contentDescription = null
                )
            }
        }
        // This pair uses createWithSize, while the earlier pair uses createWithWeight, so the two
        // pairs are styled through different helpers.
        Text(
            text = stringResource(id = R.string.accountBalanceServiceRegisterManager),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("account_balance_service_register_manager"),
            style = IconSize.SIZE_14.createWithSize(color = AppColors.snow)
        )
        Text(
            text = stringResource(id = R.string.accountBalanceServiceRegisterDebit),
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("account_balance_service_register_debit"),
            style = IconSize.SIZE_14.createWithSize(color = AppColors.snow)
        )
    }
}

/**
 * buttonId is resolved through stringResource. Both callers get the same test tag, so a screen
 * showing both panels has two nodes with that tag. The padding sits inside the full-width bounds,
 * so inside AccountBalanceArea the 20dp here plus the card's 20dp insets the button 40dp from each
 * side of the card.
 */
@Composable
fun AccountBalanceButton(buttonId: Int, onButtonClick: () -> Unit) {
    PrimaryButton(
        onClick = onButtonClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
            .testTag("account_balance_area_button"),
        content = {
            Text(
                text = stringResource(buttonId),
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.createWithSize()
            )
        }
    )
}
