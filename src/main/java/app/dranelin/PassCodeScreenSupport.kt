package app.dranelin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.auth.state.WebDestination
import app.intent.IntentFactory
import app.marketing.hasTag
import app.model.LoginAuth
import app.model.ServiceMenuType
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import ui.passcode.PassCodeLoginState

// The passcode screen's names for the shared app bar, list and text pieces, its state and its
// web destinations.

internal val PassCodeLoginState.auth: LoginAuth? get() = loginAuth

internal fun LoginAuth?.hasMenu(menu: ServiceMenuType): Boolean = hasTag(this, menu)

/** The web page of [destination]. */
internal fun IntentFactory.go(destination: WebDestination) = webIntent(destination)

internal fun IconSize.createWithSize(colorArgb: Color): TextStyle = createWithSize(color = colorArgb)

internal fun IconSize.createWithDensity(colorArgb: Color): TextStyle = createWithDensity(color = colorArgb)

@Composable
internal fun AppBar(title: String, onBack: () -> Unit, showBack: Boolean) =
    app.page.AppBar(appBarTitle = title, onBackClick = onBack, showBackButton = showBack)

@Composable
internal fun AreaTitle(text: String) = app.ui.AreaTitle(areaTitle = text)

@Composable
internal fun ItemCell(modifier: Modifier, item: CommonShapeListItemContent) = app.ui.ItemCell(modifier, item)

@Composable
internal fun LinkText(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    textStyle: TextStyle,
    alignment: Alignment,
    testTag: String,
) = app.ui.LinkText(text = text, iconRes = iconRes, onClick = onClick, textStyle = textStyle, contentAlignment = alignment, testTag = testTag)
