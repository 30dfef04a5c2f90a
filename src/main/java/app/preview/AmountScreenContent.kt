/*
 * Captures a screen model, dialog flag, scaffold state, callbacks and bit masks so they can be
 * passed as one (Composer, Int) function. When invoked, it forwards every captured value, plus the
 * given composer, to ZenroVanChangeScaffold. The order is positional and fixed, so it must match
 * that function's parameter list exactly.
 */
package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import zenrovan.ContentChangeState

class AmountScreenContent(
    private val uiModel: ContentChangeState,
    private val showDialogFlag: MutableState<Boolean>,
    private val scaffoldState: q.u1_2,
    private val changeTypeFace: () -> Unit,
    private val onValueFormatted: (Boolean) -> Unit,
    private val onSecondaryFieldChange: (String, Boolean) -> Unit,
    private val onFieldChange: (Boolean) -> Unit,
    private val onPermissionResult: (String, Boolean) -> Unit,
    private val launchImfAction: (String, Boolean) -> Unit,
    private val onConfirmProcess: (String, String, Boolean) -> Unit,
    private val dismissDialogAction: (Float) -> Unit,
    private val updateZeroFlag: (Float) -> Unit,
    private val resetFiltersState: (Float) -> Unit,
    private val changeMask: Int,
    private val changeMask1: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changeMask is passed with its lowest bit set, while changeMask1 and defaultMask pass
        // through unchanged.
        ZenroVanChangeScaffold(
            uiModel,
            showDialogFlag,
            scaffoldState,
            changeTypeFace,
            onValueFormatted,
            onSecondaryFieldChange,
            onFieldChange,
            onPermissionResult,
            launchImfAction,
            onConfirmProcess,
            dismissDialogAction,
            updateZeroFlag,
            resetFiltersState,
            composer,
            changeMask or 1,
            changeMask1,
            defaultMask
        )
    }
}
