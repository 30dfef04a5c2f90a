/*
 * Supplies two fixed section headers for lazy lists, each a full-width row on the header
 * background showing a set title in size-16 forest-coloured text. Each nested object holds the
 * header lambda, and the outer object exposes it as a property, so callers can pass it straight to
 * a LazyColumn item or stickyHeader builder.
 */
package debug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

object DebugComposables {

    /**
     * Holds the same lambda instance as the nested object's field, so every read returns one
     * shared lambda rather than building a new one.
     */
    val sdkVersionHeader = SdkVersionHeader.instance

    val appConfigHeader = AppConfigHeader.instance

    internal object SdkVersionHeader {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Row(Modifier.fillMaxWidth().background(AppColors.headerBackground)) {
                Text("ビルド関連SDKバージョン", modifier = Modifier.padding(16.dp), style = IconSize.SIZE_16.createWithSize(color = AppColors.forest))
            }
        }
    }

    /**
     * Same layout and style as the SDK version header; only the title text differs.
     */
    internal object AppConfigHeader {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Row(Modifier.fillMaxWidth().background(AppColors.headerBackground)) {
                Text("AppConfig情報", modifier = Modifier.padding(16.dp), style = IconSize.SIZE_16.createWithSize(color = AppColors.forest))
            }
        }
    }
}
