/*
 * Composable content for the debit home: it obtains the current contract, collects its state flow
 * starting from null, stores the latest HomeState in the shared holder and then draws
 * DebitUserHomeScreen with the sheet, dialog and progress flags and the dismiss callback. Because
 * the holder is written during composition, code outside this lambda can read the newest debit
 * state.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import app.debit.home.DebitUserHomeScreen
import debit.home.HomeState
import app.debit.home.currentContract

class CardStatusContent(
    private val state: MutableState<HomeState?>,
    private val showBottomSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showProgress: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Same skip rule as the credit content: masked flags must equal 2 while the composer is
        // skipping.
        if (((flags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = currentContract(composer)
            composer.startReplaceableGroup(-1221360597)
            val viewModelState =
                viewModel.state.collectAsState(
                    null,
                    composer,
                    8,
                    1,
                )
            CardEventDispatcher(viewModel)
            composer.endReplaceableGroup()
            // Throws if the collected state is of another type; a null state is passed through.
            state.value = viewModelState.value as HomeState?
            DebitUserHomeScreen(
                showBottomSheet,
                showDialog,
                showProgress,
                onDismiss = onDismiss,
                composer,
                changed.shr(6).and(896).or(changed.shr(6).and(14)).or(changed.shr(6).and(112)).or(changed.shr(18).and(7168)),
                0,
            )
        }
    }
}
