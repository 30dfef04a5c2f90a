/*
 * Draws a rounded, elevated bordered button showing the other-month icon, tagged "OtherMonth" for
 * tests, and passes taps on to the caller's onClick.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.BorderedButton
import jp.co.jaldevik.my.R

@Composable
fun OtherMonthChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Kept in remembered state so it survives recomposition, and it starts as true.
    val enabled = remember { mutableStateOf(true) }
    BorderedButton(
        modifier = modifier.testTag("OtherMonth"),
        enabled = enabled.value,
        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
        shape = RoundedCornerShape(24.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 4.dp),
        // Click handler serialized on its own instance
        onClick = remember(onClick) {
            // Keyed on onClick, so a different lambda from the caller creates a new wrapper
            // object, and with it a new lock, while the same lambda keeps the same wrapper.
            object : () -> Unit {
                override fun invoke() {
                    // Here this is the anonymous wrapper object, not the composable, so the lock
                    // is that wrapper instance.
                    synchronized(this) {
                        onClick()
                    }
                }
            }
        }
    ) {
        Image(
            painter = painterResource(R.drawable.ic_other_month),
            contentDescription = null
        )
    }
}
