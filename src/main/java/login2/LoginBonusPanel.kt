/*
 * Lays out a centered column of two full-width buttons, a bordered primary button above a text
 * button tagged "Bonus", with a 24dp gap between them. The primary button reads the shared
 * loginType state on each recomposition and is enabled only for PASSWORD_ONLY or AUTO_LOGIN, while
 * the bonus button is always enabled. Clicks go to the caller's lambdas, which default to doing
 * nothing.
 */
package login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.model.LoginType
import app.theme2.Insets2
import app.ui.BorderedButton
import androidx.compose.material.TextButton
import login2.ButtonComposables.primaryButtonContent
import login2.ButtonComposables.secondaryButtonContent

// Bonus Button
@Composable
fun showLoginBonus(
    modifier: Modifier = Modifier,
    loginType: MutableState<LoginType>,
    onPrimaryClick: () -> Unit = {},
    onBonusClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Because enabled is derived from loginType.value, a write to the same MutableState
        // elsewhere, such as from showLoginTypeOptions, recomposes this button and toggles it; any
        // other LoginType disables it.
        BorderedButton(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            shape = Insets2.smallPadding,
            onClick = onPrimaryClick,
            enabled = loginType.value == LoginType.PASSWORD_ONLY ||
                    loginType.value == LoginType.AUTO_LOGIN,
            content = primaryButtonContent

        )
        Spacer(modifier = Modifier.height(24.dp))
        // The "Bonus" test tag lets UI tests find this button.
        TextButton(
            modifier = Modifier.testTag("Bonus").wrapContentHeight().fillMaxWidth(),
            onClick = onBonusClick,
            enabled = true,
            shape = Insets2.smallPadding,
            content = secondaryButtonContent
        )
    }
}
