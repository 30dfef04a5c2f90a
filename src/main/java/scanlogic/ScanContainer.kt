/*
 * Screens composed inside content get the scan store by invoking the factory this local holds.
 */
package scanlogic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.sqrc.scan.logic.RealSqrcScanViewModel
import sqrc.scan.logic.SqrcViewModelLocals

/** Provides the scan screen's store (the Activity's [RealSqrcScanViewModel]) to [content]. */
@Composable
fun ScanContainer(content: @Composable () -> Unit) {
    // The lambda defers hiltViewModel to the caller's composition, scoped to its
    // ViewModelStoreOwner.
    CompositionLocalProvider(
        SqrcViewModelLocals.localFactory provides { hiltViewModel<RealSqrcScanViewModel>() },
        content = content,
    )
}
