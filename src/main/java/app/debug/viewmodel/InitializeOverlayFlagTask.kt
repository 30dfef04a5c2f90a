/*
 * Calls the view model repository's suspending sign-out and changes no screen state.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

/** オーバーレイ表示フラグを初期化する。 */
internal class InitializeOverlayFlagTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        viewModel.repository.signOut()
    }
}
