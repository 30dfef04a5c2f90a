/*
 * Draws a vertically scrolling debug panel of three tappable rows, each followed by a divider. The
 * first two rows put a label beside the webViewUrl or cookieUrl string and copy that same string
 * to the clipboard on tap. The third row opens WebContentsActivity with a fixed local page passed
 * as an extra. The clipboard manager and context are taken from composition locals during
 * composition, so the click lambdas can use them when a tap happens later.
 */
package debug.ui

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.model.AppConfig
import app.theme2.IconSize
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity

/**
 * デバッグ画面Content
 */
@Composable
fun DebugContent(
    modifier: Modifier = Modifier,
    appConfig: AppConfig,
    viewModel: DebugViewModel,
    webViewUrl: String?,
    cookieUrl: String?
) {

    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // WebView遷移時のURLを表示 (タップでコピー)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true)
                ) {
                    // A null webViewUrl is copied as the four-character text "null", the same text
                    // the row displays. The clipboard content therefore always matches what the
                    // user sees.
                    clipboard.setText(AnnotatedString(webViewUrl ?: "null"))
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label and value each take weight(1f), so they split equally the width left after the
            // 8.dp spacer. A long URL wraps inside its half instead of squeezing the label.
            Text(
                text = "WebView遷移時のURL",
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.createWithSize(),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = webViewUrl ?: "null",
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.createWithDensity()
            )
        }

        Divider()

        // URLにひもづくCookie情報を表示 (タップでコピー)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true)
                ) {
                    // As with the first row, the copied text is exactly the displayed cookieUrl
                    // string, or "null" when it is absent. Each row remembers its own
                    // MutableInteractionSource, so a press ripples only the row that was tapped.
                    clipboard.setText(AnnotatedString(cookieUrl ?: "null"))
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "URLに紐づくCookie情報",
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.createWithSize()
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = cookieUrl ?: "null",
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.createWithDensity()
            )
        }

        Divider()

        // ローカル環境検証用ページに遷移
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true)
                ) {
                    // The Intent targets WebContentsActivity explicitly and puts the page under
                    // the "TARGET_URL" key. The receiving activity has to read that same key for
                    // the page to load.
                    context.startActivity(
                        Intent(context, WebContentsActivity::class.java).apply {
                            putExtra("TARGET_URL", "http://10.0.2.2:8080/localwebview")
                        }
                    )
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This row has a single unweighted label, so the text sits at the start of the row
            // rather than splitting the width.
            Text(
                text = "ローカル環境検証用ページに遷移",
                style = IconSize.SIZE_14.createWithSize()
            )
        }

        // A divider also follows the last row, so all three rows end with the same separator.
        Divider()
    }
}
