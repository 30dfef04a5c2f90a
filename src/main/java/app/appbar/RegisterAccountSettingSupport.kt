package app.appbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/*
 * The names the registered-account row calls, on the app's own composables.
 */

internal fun Resource<*>.isFailure() = this is Resource.Failure

/**
 * [modifier] tagged with [prefix] followed by the drawable id, so tests can tell the icons apart.
 */
internal fun resourceTestTag(iconRes: Int, prefix: String, modifier: Modifier) = modifier.testTag(prefix + iconRes)

/**
 * The account state when no linked account can be shown: the inquiry failed, or the link is
 * still to be made.
 */
@Composable
internal fun AccountStatusText(accountData: Resource<AccountDataInquiry2>) = Text(
    text = stringResource(
        if (accountData is Resource.Failure) R.string.accountBalanceNotificationNoAccountBalance
        else R.string.accountBalanceServiceConcernNotice
    ),
    style = IconSize.SIZE_14.textStyle(color = AppColors.accountText),
)

@Composable
internal fun AutoSizeText(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign,
    maxLines: Int,
    style: TextStyle,
    targetFontSize: TextUnit,
    shrinkFactor: Float,
    contentAlignment: Alignment,
) = app.ui.AutoSizeText(
    text = text,
    modifier = modifier,
    style = style,
    fontSize = targetFontSize,
    textAlign = textAlign,
    alignment = contentAlignment,
    maxLines = maxLines,
    shrinkRatio = shrinkFactor,
)
