/*
 * Decides what a tap does, based on the account data inquiry in the safety-setting state. A fatal
 * error is shown in a dialog, a registered account opens the account balance modal, and any other
 * case asks for the settings to be initialized again. The when branches are tried in order, so a
 * fatal error takes precedence over the registration check.
 */
package app.valteno

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.model.isAccountRegistered
import app.model.isFatalError
import app.navigation.launchForResultSlideInBottom
import app.safetysetting.shortagenotification.SafetySettingAction
import app.safetysetting.shortagenotification.SafetySettingState
import app.ui2.NetworkErrorActivity
import app.auth.state.error

class NextValteNoClickHandler(
    private val state: SafetySettingState,
    private val modal: NetworkErrorActivity?,
    private val onToggle: (SafetySettingAction) -> Unit,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        when {
            // A fatal inquiry error is reported through the error dialog.
            state.accountDataInquiry.error.isFatalError() -> {
                // AppErrorDialogHandler is the (ServiceError) -> Unit callback handed to
                // onFailure.
                state.accountDataInquiry.onFailure(AppErrorDialogHandler(modal))
            }
            // A registered account opens the account modal.
            isAccountRegistered(state.accountDataInquiry) -> {
                // With a null activity this branch launches nothing and does not fall through to
                // the re-initialization branch.
                modal?.apply {
                    launchForResultSlideInBottom(
                        navigation.accountBalanceServiceIntent().apply {
                            // CommentsScreen reads this same key to decide whether to show its
                            // back button, so both strings must match exactly.
                            putExtra("ACCOUNT_MODAL_CHILD", true)
                        },
                        launcher
                    )
                }
            }
            else -> {
                // Reached only when the inquiry has neither a fatal error nor a registered
                // account.
                onToggle(
                    SafetySettingAction.InitializeAction(
                        isInitialDisplay = false
                    )
                )
            }
        }
    }
}
