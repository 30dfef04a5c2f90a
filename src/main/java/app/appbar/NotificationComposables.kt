/*
 * Holds composable lambdas as values, so screens can pass a button label or an inline image slot
 * without declaring composables of their own.
 */
package app.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R

/**
 * A singleton, so each lambda is created once and shared by every caller. The inline image ignores
 * its String argument and fills whatever placeholder size the text gives it.
 */
object NotificationComposables {
    /**
     * Label of the apply-changes button.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.applyChangesButton))
    }

    /**
     * External-link mark drawn after the maintenance information link.
     */
    val inlineImageContent: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_external_link),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
