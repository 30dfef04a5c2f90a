/*
 * Renders the notification-amount panel, with a title above a rounded box that holds
 * AmountSettingArea, which edits the amount in thousands. The incoming value has a trailing "000"
 * stripped and is written into a remembered state on every recomposition. Edits coming back from
 * the field go through a remembered wrapper that adds "000" again before they reach onValueChange,
 * so the caller keeps whole amounts while the field shows the shorter form. For example, 5000 is
 * shown as 5, and typing 7 is reported as 7000.
 */
package app.cardsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.AmountSettingArea
import app.auth.state.containsAny
import app.ui.AppDivider
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
public fun AmountInput(
    value: String?,
    onValueChange: (String, Boolean) -> Unit,
    isError: Boolean = false,
    tag: String = ""
    ) {
    val notificationZero = stringResource(id = R.string.zero)
    // Holds the displayed text. It is remembered so AmountSettingArea keeps the same state object
    // across recompositions, while its content is replaced from value each time.
    val dummyValue = remember{ mutableStateOf("") }
    // A null value becomes an empty string so the field shows nothing. Any other value is shown
    // in thousands, with its "000" suffix removed.
    dummyValue.value = value.let {
        if (it == null)
            ""
        else
            it.removeSuffix("000")
    }
    val padding = PaddingValues(horizontal = 20.dp, vertical = 16.dp)
    // 空欄・ゼロ以外の値は末尾に"000"を付けて通知する
    val amountOf = remember(notificationZero, onValueChange) {
        { value: String, sucess: Boolean ->
            var newValue = if (value.containsAny("", notificationZero)) {
                value
            } else {
                value + "000"
            }
            // The success flag from the field is forwarded unchanged.
            onValueChange.invoke(newValue, sucess)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        AppDivider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .background(AppColors.panelBackground)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.notificationAmountTitle),
                style = IconSize.SIZE_12.toTextStyle(color = AppColors.ivory)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.inputBackground)
            ) {
                AmountSettingArea(
                    isError = isError,
                    amount = dummyValue,
                    contentPadding = padding,
                    onValueChange = amountOf,
                    tag = tag
                )
            }
        }
    }
}
