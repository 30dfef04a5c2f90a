/*
 * Decides what tapping the account entry does, based on the state of the account data inquiry. The
 * class is passed around as a plain () -> Unit.
 */
package brilerex

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import accountbalance.notification.SafetySettingAction
import accountbalance.notification.SafetySettingState
import app.model.isAccountDataActionable
import app.model.isAccountRegistered
import app.model.isFatalError
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

internal class AccountModalLauncher(
    private val viewModel: SafetySettingState,
    private val modal: NetworkErrorActivity?,
    private val onResult: (SafetySettingAction) -> Unit,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    /**
     * Checks run in order and at most one branch fires. A fatal error shows the error dialog even
     * if the account is registered. A registered account opens the balance service screen through
     * the result launcher. Actionable data sends Initialize(false) to onResult. Otherwise nothing
     * happens.
     */
    override fun invoke() {
        if (viewModel.accountDataInquiry.getOrError().isFatalError()) {
            viewModel.accountDataInquiry.onFailure(AppErrorDialogAction(modal))
        } else if (isAccountRegistered(viewModel.accountDataInquiry)) {
            val activity = modal
            // With no activity the registered branch silently does nothing.
            if (activity != null) {
                val intent = activity.navigation.accountBalanceServiceIntent()
                // Lets the launched screen know it is shown inside the account modal
                intent.putExtra("ACCOUNT_MODAL_CHILD", true)
                activity.launchForResultSlideInBottom(intent, launcher)
            }
        } else if (isAccountDataActionable(viewModel.accountDataInquiry)) {
            onResult(SafetySettingAction.Initialize(false))
        }
    }
}
