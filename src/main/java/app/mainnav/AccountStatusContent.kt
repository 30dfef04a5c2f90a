/*
 * Composable content for the credit home: it obtains the current state processor, collects its
 * state flow starting from null, copies the latest value into the shared state holder and then
 * draws CreditUserHomeContent with the sheet, dialog and progress flags. The value is written on
 * each recomposition, so readers of the holder see the last emitted state.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import app.credit.home.CreditHomeState
import app.credit.home.CreditUserHomeContent
import app.credit.home.currentStateProcessor

class AccountStatusContent(
    private val state: MutableState<CreditHomeState?>,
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
        // Skips only when the composer is skipping and flags masked with 11 equal exactly 2: flags
        // 2 gives 2 xor 2 = 0 and may skip, flags 3 gives 1 and recomposes.
        if (((flags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = currentStateProcessor(composer)
            composer.startReplaceableGroup(-1221360597)
            val viewModelState =
                viewModel.state.collectAsState(
                    null,
                    composer,
                    8,
                    1,
                )
            StateEventDispatcher(viewModel)
            composer.endReplaceableGroup()
            // Throws if the collected state is of another type; a null value before the first
            // emission is kept as null.
            state.value = viewModelState.value as CreditHomeState?
            CreditUserHomeContent(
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
