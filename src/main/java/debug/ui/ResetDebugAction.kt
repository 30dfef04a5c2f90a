/*
 * Click action object that forwards to the view model's QA environment reset.
 */
package debug.ui

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

class ResetDebugAction(val viewModel: DebugViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetQaEnvironment()
    }
}
