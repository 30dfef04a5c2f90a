/*
 * Shows two titled radio buttons that act as a single-choice selector over a caller-owned
 * MutableState<LoginType>: each button is selected when the state equals its option, and clicking
 * it writes that option into the state. Because the caller owns the state, the same object can
 * also drive other composables, such as the enable rule in showLoginBonus.
 */
package login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.LoginType
import app.ui.TitledRadioButton
import jp.co.jaldevik.my.R

@Composable
fun showLoginTypeOptions(
    modifier: Modifier = Modifier,
    loginType: MutableState<LoginType>
) {
    // The rows are spaced 4dp apart and inset 24dp on each side.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Password Only
        TitledRadioButton(
            title = stringResource(R.string.selectPasswordLogin),
            selected = loginType.value == LoginType.PASSWORD_ONLY,
            onClick = { loginType.value = LoginType.PASSWORD_ONLY }
        )
        // Auto Login
        TitledRadioButton(
            title = stringResource(R.string.selectAutoLogin),
            selected = loginType.value == LoginType.AUTO_LOGIN,
            onClick = { loginType.value = LoginType.AUTO_LOGIN }
        )
    }
}
