/*
 * Fallback scan store factory that throws an error whenever it is invoked.
 */
package sqrc.scan.logic

import androidx.compose.runtime.Composable

internal val MissingSqrcViewModelFactory: @Composable () -> SqrcScanStore = {
    error("not LocalSqrcViewModelFactory provided")
}
