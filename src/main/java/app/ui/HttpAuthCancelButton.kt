package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import jp.co.jaldevik.my.R

// Content of the cancel TextButton in the HTTP authentication dialog.
fun HttpAuthCancelButton(
    textStyle: TextStyle,
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.buttonCancelHttpAuthenticationDialog),
        style = textStyle,
    )
}
