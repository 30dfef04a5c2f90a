package paymentreport

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Suspends until the drawer open animation finishes or is cancelled.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun toggleExpandedSuspend(
    collapsibleState: BottomDrawerState
) {
    // Opens the drawer, or expands it when no open anchor is available
    collapsibleState.open()
}
