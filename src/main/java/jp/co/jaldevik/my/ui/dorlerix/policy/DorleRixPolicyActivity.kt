/*
 * Shows the policy screen through a Compose view model factory provider, and handles the hardware
 * back key itself so it can finish with a result code.
 */
package jp.co.jaldevik.my.ui.dorlerix.policy

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceCode
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.notify.handlers.BaseActivity
import app.pelnerix.policy.PolicyComposables
import app.policy.PolicyScreen.ProvidePolicyViewModelFactory

class DorleRixPolicyActivity : BaseActivity() {
    override val screenConfig: DeviceInfoSource = ServiceCode.ServiceCode115227303

    @Composable
    override fun Content() {
        ProvidePolicyViewModelFactory(PolicyComposables.policyLambda)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled here; every other key goes to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before finishing so that the calling screen receives this request
            // code. Returning true stops the system's own back handling.
            setResult(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK.requestCode)
            finishActivityWithResultSlideOutRightDefault()
            true
        } else super.onKeyDown(keyCode, event)

    }

    override val isBackEnabled = true
}
