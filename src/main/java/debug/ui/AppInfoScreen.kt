/*
 * Builds a scrolling debug list of every field declared on the given AppConfig, then the app's SDK
 * levels. A header item opens each section. The field rows come from reflection and are drawn by
 * FieldValueItem. The SDK rows are label-value pairs drawn by PairLabelItem.
 */
package debug.ui

import android.annotation.TargetApi
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.AppConfig

/**
 * アプリ情報画面のレイアウトを表示
 */
@TargetApi(Build.VERSION_CODES.S)
@Composable
fun AppInfoList(
    modifier: Modifier = Modifier,
    appConfig: AppConfig
) {
    val context = LocalContext.current
    // Java reflection returns only the fields declared on the runtime class, not inherited ones,
    // and in no guaranteed order. The rows follow that order.
    val fields = appConfig::class.java.declaredFields.toList()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        item {
            DebugComposables.appConfigHeader(this)
        }
        items(fields.size) { index ->
            FieldValueItem(fields, appConfig)(this, index)
        }

        item {
            DebugComposables.sdkVersionHeader(this)
        }

        val applicationInfo = context.applicationContext.applicationInfo
        // compileSdkVersion and minSdkVersion are read only on API 31 (S) or newer. Below that,
        // their pairs become null and listOfNotNull drops them, leaving one targetSdkVersion row.
        val isSnowCone = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        val items = listOfNotNull(
            "targetSdkVersion" to applicationInfo.targetSdkVersion,
            if (isSnowCone) {
                "compileSdkVersion" to applicationInfo.compileSdkVersion
            } else {
                null
            },
            if (isSnowCone) {
                "minSdkVersion" to applicationInfo.minSdkVersion
            } else {
                null
            }
        )
        items(items.size) { index ->
            PairLabelItem(items)(this, index)
        }
    }
}
