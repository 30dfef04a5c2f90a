/*
 * While the shared state is valid, shows PointTopScreen with the loading and enabled flags and the
 * current dialog flag, then clears the dialog flag.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.main.navigation.MainState
import pointtop.PointTopScreen
import s3.f_2

class ShowDialogSection(
    private val viewModel: MainState,
    private val showDialog: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>
) : Function3<f_2, Composer?, Int, Unit> {
    override fun invoke(it: f_2, composer: Composer?, changed: Int) {
            if (viewModel.isValid()) {
                PointTopContent {
                    PointTopScreen(
                        isLoading, isEnabled, show = showDialog.value
                    )
                }
                // Reset after the value is read, so the dialog request is passed on once. Later
                // runs see false until something sets the flag again.
                showDialog.value = false
            }
    }
}
