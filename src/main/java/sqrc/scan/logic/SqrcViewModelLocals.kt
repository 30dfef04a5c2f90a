/*
 * Composition local that supplies the scan store factory; reads without a provider get a throwing
 * factory.
 */
package sqrc.scan.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object SqrcViewModelLocals {
    val localFactory = compositionLocalOf<@Composable () -> SqrcScanStore> {
        MissingSqrcViewModelFactory
    }
}
