/*
 * Renders MyPageScreen with the shared dialog and loading flags, but only while the shared state's
 * isValid() check passes. Otherwise it emits nothing.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.MyPageScreen
import app.main.navigation.MainState
import s3.f_2

class LoadingSection(
    private val viewModel: MainState,
    private val showDialog: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) : Function3<f_2, Composer?, Int, Unit> {
    override fun invoke(it: f_2, composer: Composer?, changed: Int) {
            if (viewModel.isValid()) {
                provide {
                    MyPageScreen(showDialog = showDialog, isLoading = isLoading)
                }
            }
    }
}
