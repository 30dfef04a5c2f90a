/*
 * Passes the report's store down the composition as a factory: LatestUsageReportScreen provides
 * one backed by Hilt, and currentLatestUsageReportStore calls it wherever the store is needed.
 */
package app.ui.latestusage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.usagestatus.latestusagereport.logic.RealLatestUsageReportViewModel

/**
 * Reading this with no provider throws as soon as the factory is called, so content must sit
 * inside [LatestUsageReportScreen].
 */
val LocalLatestUsageReportViewModelFactory =
    compositionLocalOf<@Composable () -> LatestUsageReportStore> {
        { error("not LocalLatestUsageReportViewModelFactory provided") }
    }

/**
 * Supplies the Hilt view model as the report's store to [top].
 */
@Composable
fun LatestUsageReportScreen(top: @Composable () -> Unit) {
    // The factory is called at each reading site, but hiltViewModel returns the one view model
    // kept by the current ViewModelStoreOwner, so readers under the same owner share a store.
    CompositionLocalProvider(
        LocalLatestUsageReportViewModelFactory provides { hiltViewModel<RealLatestUsageReportViewModel>() },
        content = top,
    )
}

/**
 * The report's store, from the view model of the screen's scope.
 */
@Composable
fun currentLatestUsageReportStore(): LatestUsageReportStore = LocalLatestUsageReportViewModelFactory.current()
