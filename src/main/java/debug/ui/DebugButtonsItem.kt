/*
 * Renders a full-width column of two centred debug buttons with 40 dp of bottom padding, for use
 * as an item in a lazy list. One button resets the QA environment through the view model. The
 * other starts the restart intent built by the injected factory. Each button gets a small callable
 * action object that holds the dependency it needs.
 */
package debug.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intent.IntentFactory
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

class DebugButtonsItem(
    val viewModel: DebugViewModel,
    val context: Context,
    val intentFactory: IntentFactory
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label reads "reset the QA environment settings to the build-time
                // configuration".
                DebugQaTextButton(
                    Modifier,
                    "QA環境設定情報をビルド時の設定に戻す",
                    ResetDebugAction(viewModel)
                )
                // The label reads "restart app".
                DebugQaTextButton(
                    Modifier,
                    "アプリ再起動",
                    RestartAppAction(context, intentFactory)
                )
            }
    }
}
